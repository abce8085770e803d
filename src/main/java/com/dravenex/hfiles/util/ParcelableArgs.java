/*
 * Marker interface extending Parcelable, with no members of its own.
 */
package com.dravenex.hfiles.util;

import android.os.Parcelable;

public interface ParcelableArgs extends Parcelable {
}
