/*
 * Reads a string meta-data entry from this app's own manifest application element. A missing
 * bundle, a missing key or a non-string value all give null.
 */
package com.example.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Utils {
	/** 读取 manifest 中 application 的 meta-data，没有时为 null */
	public static String getMetaValue(Context context, String name) {
		try {
			Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			return meta == null ? null : meta.getString(name);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
