/*
 * Exposes content as a ClipData clip, a ContentInfo, flags and a source.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentPayload {

    ClipData getClip();

    ContentInfo getContentInfo();

    int getFlags();

    int getSource();
}
