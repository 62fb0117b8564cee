/*
 * Builds a new VideoItem from a Parse object's url, date, title and duration fields, one
 * ParseObject per call.
 */
package com.dalvavio.partners;

import com.google.common.base.Function;
import com.parse.ParseObject;

public class VideoItemTransformer implements Function<ParseObject, VideoItem> {
	@Override
	public VideoItem apply(ParseObject input) {
		VideoItem output = new VideoItem();
        output.url = input.getString("url");
		output.date = input.getDate("date");
		output.title = input.getString("title");
		output.duration = input.getString("duration");

		return output;
	}
}
