/*
 * Reads a named string from the application's manifest meta-data.
 */
package com.solritia.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MetaData {

	/**
	 * The application's manifest meta-data value of that name, or null when it has none.
	 */
	public static String getMetaData(Context context, String name) {
		try {
			// Without GET_META_DATA the returned info carries no metaData bundle.
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null) {
				// A value of another type, such as an integer, also gives null.
				return info.metaData.getString(name);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}
}
