/*
 * Shows a short toast; as a Toast call, it must run on the main thread.
 */
package com.example.mylib.base;

import android.content.Context;
import android.widget.Toast;

public class DialogHelper {
	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
