/*
 * Holds an application-information entry, a control code and a URL, as a media3 metadata entry
 * that can be sent through a Parcel. It wraps no format or raw bytes and adds nothing to
 * MediaMetadata, so players just carry it alongside other metadata entries.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.common.Format;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;

public final class AitInfo implements Metadata.Entry, Parcelable {
  /**
   * Built with selector 4 of the shared ParcelCreator, whose reading order has to match
   * writeToParcel.
   */
  public static final Parcelable.Creator<AitInfo> CREATOR = new ParcelCreator((byte) 4);

  public final int controlCode;

  public final String url;

  @Override
  public final Format getWrappedMetadataFormat() {
    // There is no embedded format or raw data, and populateMediaMetadata adds nothing.
    return null;
  }

  @Override
  public final byte[] getWrappedMetadataBytes() {
    return null;
  }

  @Override
  public final void populateMediaMetadata(MediaMetadata.Builder builder) {
  }

  public AitInfo(int controlCode, String url) {
    this.controlCode = controlCode;
    this.url = url;
  }

  @Override
  public final String toString() {
    // With controlCode 1 and a null url this yields Ait(controlCode=1,url=null), since
    // StringBuilder appends null as text.
    StringBuilder sb = new StringBuilder("Ait(controlCode=");
    sb.append(this.controlCode);
    sb.append(",url=");
    sb.append(this.url);
    sb.append(")");
    return sb.toString();
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // The url goes first and the control code second, the reverse of the constructor's argument
    // order, so a reader must take a string and then an int.
    parcel.writeString(this.url);
    parcel.writeInt(this.controlCode);
  }

}
