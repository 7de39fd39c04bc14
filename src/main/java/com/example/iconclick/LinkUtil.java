/*
 * Launches an Activity for a link. http or https URLs open in the in-app web screen with the
 * banner shown and sharing off. Any other string is used as an Activity class name within the
 * context's package.
 */
package com.example.iconclick;

import android.content.Context;
import android.content.Intent;

public class LinkUtil {
	/** http(s) 链接用网页打开，其他按 Activity 类名打开 */
	public static void iconClick(Context context, String link, String title) {
		Intent intent = new Intent();
		if (link.startsWith("http://") || link.startsWith("https://")) {
			intent.setClassName(context, "com.synero.citymain.activity.WebComActivity");
			intent.putExtra("weburl", link);
			intent.putExtra("show_banner", "1");
			intent.putExtra("show_share", "0");
			intent.putExtra("share_title", title);
			intent.putExtra("share_des", "");
		} else {
			intent.setClassName(context, link);
		}
		context.startActivity(intent);
	}
}
