/*
 * Declares two static thread checks; as shown, each one returns without doing anything.
 */
package com.dalvavio.partners;

public class ThreadPreconditions
{
	public static void checkOnMainThread()
	{
	}

	public static void checkOffMainThread()
	{
	}
}
