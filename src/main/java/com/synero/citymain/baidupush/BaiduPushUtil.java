/*
 * Static helpers around the Baidu PushManager: start it with an API key read from app metadata,
 * stop it, resume it, ask whether push is enabled, and look for the push service among the running
 * services. No state is kept between calls.
 */
package com.synero.citymain.baidupush;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.baidu.android.pushservice.PushManager;
import com.example.util.Utils;

import java.util.List;

@SuppressWarnings("all")
public class BaiduPushUtil {
	/**
	 * 百度推送启动
	 * 
	 * @param mContext
	 *            上下文
	 */
	public static void startWork(final Context mContext) {
		System.out.println("startWork");
		// Start passes the application context, and the key is read through Utils.getMetaValue
		// under com.baidu.lbsapi.API_KEY.
		PushManager.startWork(mContext.getApplicationContext(),
				0,
				Utils.getMetaValue(mContext, "com.baidu.lbsapi.API_KEY"));

	}

	/**
	 * 停止百度推送
	 * 
	 * @param mContext
	 *            上下文
	 */
	public static void stopBaiduPushService(final Context mContext) {
		PushManager.stopWork(mContext);
	}

	/**
	 * 恢复百度推送
	 * 
	 * @param mContext
	 *            上下文
	 */
	public static void resumeBaiduPushService(final Context mContext) {
		PushManager.resumeWork(mContext);
	}

	/**
	 * 查看百度推送状态
	 * 
	 * @param mContext
	 *            上下文
	 */
	public static boolean isPushServiceEnabled(final Context mContext) {
		return PushManager.isPushEnabled(mContext);
	}

	/**
	 * 判断百度推送服务是否已经启动
	 * 
	 * @param mContext
	 *            　上下文
	 */
	public static boolean adjustServiceStart(final Context mContext) {
		boolean isStart = false;
		ActivityManager mActivityManager = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		// At most 100 running services are returned, so a push service beyond them reads as not
		// started.
		List<ActivityManager.RunningServiceInfo> mRunningServiceInfos = mActivityManager
				.getRunningServices(100);
		// There is no break, so every entry is scanned and each match logs once; with no match the
		// result stays false.
		for (int i = 0; i < mRunningServiceInfos.size(); i++) {
			if ("com.baidu.android.pushservice.PushService"
					.equals(mRunningServiceInfos.get(i).service.getClassName())) {
				Log.e("PushService", "百度服务已经启动" + "-- PushService");
				isStart = true;
			}
		}
		return isStart;
	}
}
