/*
 * Opens the system chooser for a plain-text share, with the title as both the subject and the
 * chooser heading.
 */
package com.example.util;

import android.app.Activity;
import android.content.Intent;

public class UMShareUtil {
	public enum ShareType {
		ACT
	}

	private static final UMShareUtil instance = new UMShareUtil();

	public static UMShareUtil getInstance() {
		return instance;
	}

	/** 通过系统分享发送标题、描述与链接 */
	public void share(Activity activity, String title, String url, String des, String imageUrl,
			ShareType type) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		// The text is three lines: title T, description D and URL U give T, D and U on separate
		// lines.
		intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + des + "\n" + url);
		activity.startActivity(Intent.createChooser(intent, title));
	}
}
