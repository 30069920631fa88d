/*
 * Parcelable creator that rebuilds PageParcel objects through their Parcel constructor and
 * allocates PageParcel arrays.
 */
package com.google.android.api;

import android.os.Parcel;
import android.os.Parcelable;

final class PageParcelCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new PageParcel(parcel);
	}

	@Override
	public final Object[] newArray(int size) {
		return new PageParcel[size];
	}
}
