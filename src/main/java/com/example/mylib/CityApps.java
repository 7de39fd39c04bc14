/*
 * Application that stores itself in a static field and starts the Baidu map SDK and push. It then
 * runs a location client for the life of the process, writing each fix into Constant.lat and
 * Constant.lng as strings.
 */
package com.example.mylib;

import android.app.Activity;
import android.app.Application;
import android.widget.ImageView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.example.mylib.base.Constant;
import com.example.util.ImageUtil;
import com.synero.citymain.baidupush.BaiduPushUtil;

public class CityApps extends Application {
	private static CityApps app;

	public static CityApps getApp() {
		return app;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// onCreate runs before any Activity is created, so getApp returns this instance from then
		// on.
		app = this;
		SDKInitializer.initialize(this);
		BaiduPushUtil.startWork(this);
		LocationClient client = new LocationClient(this);
		client.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// Runs once per fix. String.valueOf keeps the double's own text, so a latitude of
				// 31.2989 is stored as "31.2989".
				Constant.lat = String.valueOf(location.getLatitude());
				Constant.lng = String.valueOf(location.getLongitude());
			}
		});
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		// Asks for a fix every 1000 ms in bd09ll coordinates. The client is never stopped in this
		// class.
		option.setScanSpan(1000);
		client.setLocOption(option);
		client.start();
	}

	public void displayImage(Activity activity, ImageView view, String url, int defaultRes) {
		ImageUtil.getInstance().displayImage(activity, view, url, defaultRes, null);
	}
}
