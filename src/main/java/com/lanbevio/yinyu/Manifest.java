/*
 * Holds the app's custom permission name as a string constant.
 */
package com.lanbevio.yinyu;

public final class Manifest
{
	public static final class permission
	{
		public static final String JPUSH_MESSAGE = "com.lanbevio.yinyu.permission.JPUSH_MESSAGE";
	}
}
