/*
 * Holds one session's text fields and its start and end times. It flattens them to a Parcel and
 * back in a fixed order: four strings, then the two dates as Serializables.
 */
package com.dalvavio.partners;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * One session, filled by ScheduleItemTransformer; Parcelable so the schedule list and
 * SessionFragment get it in their arguments.
 */
public class ScheduleItem implements Parcelable {
	public String title;
	public String speaker;
	public String description;
	public String room;
	public Date dateTime;
	public Date endTime;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the read order in createFromParcel.
		dest.writeString(title);
		dest.writeString(speaker);
		dest.writeString(description);
		dest.writeString(room);
		// The dates go through Java serialization, so a null start or end survives as null.
		dest.writeSerializable(dateTime);
		dest.writeSerializable(endTime);
	}

	public static final Parcelable.Creator<ScheduleItem> CREATOR = new Parcelable.Creator<ScheduleItem>() {
		public ScheduleItem createFromParcel(Parcel source) {
			ScheduleItem impl = new ScheduleItem();
			impl.title = source.readString();
			impl.speaker = source.readString();
			impl.description = source.readString();
			impl.room = source.readString();
			// These casts hold because both slots were written with writeSerializable from Date
			// fields.
			impl.dateTime = (Date) source.readSerializable();
			impl.endTime = (Date) source.readSerializable();
			return impl;
		}

		public ScheduleItem[] newArray(int size) {
			// Returns an array of nulls of the requested size, for the framework to fill.
			return new ScheduleItem[size];
		}
	};
}
