/*
 * Marker interface extending Parcelable, adding no members of its own.
 */
package com.dravenex.hfiles.util;

import android.os.Parcelable;

public interface ParcelableState extends Parcelable {
}
