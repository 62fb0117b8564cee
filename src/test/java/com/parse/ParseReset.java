/*
 * Destroys Parse, ignoring the NullPointerException raised when analytics never started, then
 * resets the core-plugin and plugin registries.
 */
package com.parse;

/**
 * Parse keeps static state across the tests of one JVM; this clears it so the next test's
 * Application can initialise Parse again.
 */
public final class ParseReset {
	public static void reset() {
		try {
			Parse.destroy();
		} catch (NullPointerException analyticsNeverStarted) {
			// Nothing more to stop.
		}
		ParseCorePlugins.getInstance().reset();
		ParsePlugins.reset();
	}
}
