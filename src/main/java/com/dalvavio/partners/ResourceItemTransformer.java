/*
 * Copies name, type and fileSize from a Parse object into a new ResourceItem, reading each one as
 * a string.
 */
package com.dalvavio.partners;

import com.google.common.base.Function;
import com.parse.ParseObject;

/**
 * Maps a Parse "Resources" object to a ResourceItem. Keys the object lacks give null fields.
 */
public class ResourceItemTransformer implements Function<ParseObject, ResourceItem> {
	@Override
	public ResourceItem apply(ParseObject input) {
		ResourceItem output = new ResourceItem();
		output.name = input.getString("name");
		output.type = input.getString("type");
		// Read with getString, so a value stored under fileSize as a number comes back null.
		output.fileSize = input.getString("fileSize");
		return output;
	}
}
