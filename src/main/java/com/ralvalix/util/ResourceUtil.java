/*
 * Looks the yyrh resources up by name in the app's package.
 */
package com.ralvalix.util;

import android.content.Context;

public class ResourceUtil {
	/**
	 * Resolves a resource name of the given type in the app's own package; getIdentifier returns 0
	 * when no such resource exists, and each getter below passes that 0 on unchanged.
	 */
	private static int getIdentifier(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	/**
	 * Each getter only fixes the resource type passed to getIdentifier.
	 */
	public static int getLayoutId(Context context, String name) {
		return getIdentifier(context, name, "layout");
	}

	public static int getId(Context context, String name) {
		return getIdentifier(context, name, "id");
	}

	public static int getStringId(Context context, String name) {
		return getIdentifier(context, name, "string");
	}

	public static int getDrawableId(Context context, String name) {
		return getIdentifier(context, name, "drawable");
	}

	public static int getColorId(Context context, String name) {
		return getIdentifier(context, name, "color");
	}
}
