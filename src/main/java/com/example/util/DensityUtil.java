/*
 * Reads the width from the context's Resources display metrics, in raw pixels rather than dp.
 */
package com.example.util;

import android.content.Context;

public class DensityUtil {
	/** 屏幕宽度（像素） */
	public static int getWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
