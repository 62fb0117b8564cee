/*
 * Memoises Typeface creation in one process-wide map guarded by the class lock, so all callers
 * share the same instances.
 */
package com.dalvavio.partners;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads each font asset once; every later call for the same path gets the same Typeface.
 */
public class FontCache {
	private static final Map<String, Typeface> cache = new HashMap<String, Typeface>();

	public static synchronized Typeface get(String asset, Context context) {
		Typeface typeface = cache.get(asset);
		if (typeface == null) {
			// This runs only on a miss, so a later call's context is ignored for a path already
			// cached.
			typeface = Typeface.createFromAsset(context.getAssets(), asset);
			cache.put(asset, typeface);
		}
		return typeface;
	}
}
