/*
 * Holds one article's fields as public mutable fields and flattens them to a Parcel and back. The
 * strings travel as plain strings and the date as a Serializable, and any of them may be null.
 */
package com.dalvavio.partners;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * Filled by NewsItemTransformer; Parcelable so ArticleFragment gets it in its arguments.
 */
public class NewsItem implements Parcelable {
	public String title;
	public Date date;
	public String author;
	public String content;
	public String imageUrl;

	@Override
	public int describeContents() {
		// No file descriptors are written, so there are no special contents to report.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the read order in createFromParcel.
		dest.writeString(title);
		// Date is not a Parcel type, so it goes through Java serialization, and a null date reads
		// back as null.
		dest.writeSerializable(date);
		dest.writeString(author);
		dest.writeString(content);
		dest.writeString(imageUrl);
	}

	public static final Parcelable.Creator<NewsItem> CREATOR = new Parcelable.Creator<NewsItem>() {
		public NewsItem createFromParcel(Parcel source) {
			// Slots are read in the order they were written: title, date, author, content,
			// imageUrl.
			NewsItem impl = new NewsItem();
			impl.title = source.readString();
			impl.date = (Date) source.readSerializable();
			impl.author = source.readString();
			impl.content = source.readString();
			impl.imageUrl = source.readString();
			return impl;
		}

		public NewsItem[] newArray(int size) {
			return new NewsItem[size];
		}
	};
}
