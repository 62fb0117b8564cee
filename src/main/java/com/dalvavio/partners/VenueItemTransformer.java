/*
 * Copies a Parse object's id and its mapUrl, conference and information fields into a new
 * VenueItem; VenueFragment applies it to its single matching venue.
 */
package com.dalvavio.partners;

import com.google.common.base.Function;
import com.parse.ParseObject;

public class VenueItemTransformer implements Function<ParseObject, VenueItem> {
	@Override
	public VenueItem apply(ParseObject input) {
		VenueItem venueItem = new VenueItem();

		venueItem.id = input.getObjectId();
		venueItem.mapUrl = input.getString("mapUrl");
		venueItem.conference = input.getString("conference");
		venueItem.information = input.getString("information");

		return venueItem;
	}
}
