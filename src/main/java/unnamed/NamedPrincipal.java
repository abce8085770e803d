/*
 * Marker interface extending java.security.Principal, with no members of its own.
 */
package unnamed;

import java.security.Principal;

public interface NamedPrincipal extends Principal
{
}
