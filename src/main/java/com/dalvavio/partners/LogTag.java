package com.dalvavio.partners;

/**
 * Holds the log tag used throughout the app.
 */
public class LogTag {
	/**
	 * Shared by every Log call so output can be filtered by one tag.
	 */
	public static final String tag = "dalvavio";
}
