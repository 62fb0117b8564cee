/*
 * Carries one venue's id, map URL, conference and information strings, and can travel in a Bundle
 * as a Parcelable.
 */
package com.dalvavio.partners;

import android.os.Parcel;
import android.os.Parcelable;

public class VenueItem implements Parcelable{
	public String id;
	public String mapUrl;
	public String conference;
	public String information;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(mapUrl);
		dest.writeString(conference);
		dest.writeString(information);
	}

	/**
	 * Reads the fields in the exact order writeToParcel writes them; changing one order without
	 * the other mixes up the values.
	 */
	public static final Parcelable.Creator<VenueItem> CREATOR = new Parcelable.Creator<VenueItem>() {
		public VenueItem createFromParcel(Parcel source) {

			VenueItem impl = new VenueItem();
			impl.id = source.readString();
			impl.mapUrl = source.readString();
			impl.conference = source.readString();
			impl.information = source.readString();

			return impl;
		}

		public VenueItem[] newArray(int size) {
			return new VenueItem[size];
		}
	};
}
