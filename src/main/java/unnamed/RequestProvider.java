/*
 * Supplies an OkHttp Request on demand, built however the implementer chooses.
 */
package unnamed;

import okhttp3.Request;

public interface RequestProvider {
    Request getRequest();
}
