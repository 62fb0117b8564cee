/*
 * Copies four strings and two dates from a Parse object into a new ScheduleItem, taking the start
 * from dateTime and the end from endTime.
 */
package com.dalvavio.partners;

import com.google.common.base.Function;
import com.parse.ParseObject;

/**
 * Maps a Parse "Sessions" object to a ScheduleItem. Keys the object lacks give null fields.
 */
public class ScheduleItemTransformer implements Function<ParseObject, ScheduleItem> {
	@Override
	public ScheduleItem apply(ParseObject input) {
		ScheduleItem output = new ScheduleItem();
		output.title = input.getString("title");
		output.speaker = input.getString("speaker");
		output.description = input.getString("description");
		output.room = input.getString("room");
		// getDate yields null for a value that is not a date, for example a time stored as text.
		output.dateTime = input.getDate("dateTime");
		output.endTime = input.getDate("endTime");
		return output;
	}
}
