/*
 * Copies five fields from a Parse object into a new NewsItem on each call, with no caching and no
 * validation.
 */
package com.dalvavio.partners;

import com.google.common.base.Function;
import com.parse.ParseObject;

/**
 * Maps a Parse "News" object to a NewsItem. Keys the object lacks give null fields.
 */
public class NewsItemTransformer implements Function<ParseObject, NewsItem> {
	@Override
	public NewsItem apply(ParseObject input) {
		NewsItem output = new NewsItem();
		output.title = input.getString("title");
		output.date = input.getDate("date");
		output.author = input.getString("author");
		output.content = input.getString("content");
		output.imageUrl = input.getString("imageUrl");
		// Each call returns a fresh NewsItem, so results never share state.
		return output;
	}
}
