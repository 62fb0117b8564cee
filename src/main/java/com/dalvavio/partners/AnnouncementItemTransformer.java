/*
 * Converts one Parse announcement record into an AnnouncementItem by copying its url, dateTime,
 * title and details fields, as a Guava Function so it can be applied record by record.
 */
package com.dalvavio.partners;

import com.google.common.base.Function;
import com.parse.ParseObject;

public class AnnouncementItemTransformer implements Function<ParseObject, AnnouncementItem> {

	@Override
	public AnnouncementItem apply(ParseObject input) {
		AnnouncementItem output = new AnnouncementItem();
		output.url = input.getString("url");
		// The record's key is "dateTime" while the item's field is date.
		output.date = input.getDate("dateTime");
		output.title = input.getString("title");
		output.details = input.getString("details");
		return output;
	}
}
