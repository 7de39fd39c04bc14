/*
 * Shows the user's position on a map and plans a route to one payment site, chosen by the "num"
 * extra as an index into WaterMethod.getWaterSiteimp(). onCreate sets up the map, and initMap
 * starts repeated location updates into myListener. Each fix is stored in locData, which
 * SearchButtonProcess uses as the route start, so no route can be searched before a first fix. The
 * location button swaps the running LocationClient for a new one that zooms to the next fix and
 * then stops. mMapView, mBaiduMap, mLocClient and the three route searches are inherited from
 * WaterMapActivity.
 */
package com.example.jycitywater;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.example.mylib.CityApps;
import com.example.mylib.base.DialogHelper;

import util.WaterMapActivity;
import util.WaterMethod;

public class WaterSiteLineActivity extends WaterMapActivity {
	CityApps app;
	private Context mContext;
	private MyLocationConfiguration.LocationMode mCurrentMode;
	BitmapDescriptor mCurrentMarker;
	Drawable marker;
	private int number = 0;
	RoutePlanSearch mSearch = null;
	private RadioButton drivebtn, transitbtn, walkbtn;

	MyLocationData locData = null;
	/**
	 * Only the first fix from myListener recenters the map; later fixes only move the location
	 * marker.
	 */
	boolean isFirstLoc = true;// 是否首次定位
	public MyLocationListener myListener = new MyLocationListener();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setInitLayout(R.layout.water_sitelinemap);
		setSecondLayout();
		setTitle("缴费网点路线");
		Button myLocationBtn = (Button) findViewById(R.id.ui_show_localLine_bt);
		drivebtn = (RadioButton) findViewById(R.id.driving_button);
		transitbtn = (RadioButton) findViewById(R.id.transit_button);
		walkbtn = (RadioButton) findViewById(R.id.walking_button);
		app = (CityApps) this.getApplication();
		Intent intent = getIntent();
		// Defaults to 0 when the extra is missing, so the first site in the list is used.
		number = intent.getIntExtra("num", 0);
		mMapView = (MapView) findViewById(R.id.main_mapLineView);
		mSearch = RoutePlanSearch.newInstance();

		// A fixed starting center that stays until a location fix moves the camera.
		LatLng point = new LatLng(31.298861, 120.585319);
		initMapView(point, true);
		// Index 1 depends on the map view's own child order. The loop that follows hides the first
		// ZoomControls child it finds.
		mMapView.removeViewAt(1);
		int childCount = mMapView.getChildCount();
		View zoom = null;
		for (int i = 0; i < childCount; i++) {
			View child = mMapView.getChildAt(i);
			if (child instanceof ZoomControls) {
				zoom = child;
				break;
			}
		}
		zoom.setVisibility(View.GONE);
		// Starts the LocationClient that feeds myListener, which is what first fills locData.
		initMap();
		
		myLocationBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogHelper.showToast(getApplicationContext(), "正在更新您的位置，请稍后...");
				startLocation();
			}
		});

		// The three travel-mode buttons share one listener, and SearchButtonProcess tells them
		// apart by comparing each with v.
		View.OnClickListener clickListener = new View.OnClickListener() {
			public void onClick(View v) {
				SearchButtonProcess(v);
			}
		};
		drivebtn.setOnClickListener(clickListener);
		transitbtn.setOnClickListener(clickListener);
		walkbtn.setOnClickListener(clickListener);

		// 初始化搜索模块，注册事件监听
		initMkSearch();
		Drawable siteMarker = getResources().getDrawable(
				R.drawable.water_da_marker_green);
		siteMarker.setBounds(0, 0, siteMarker.getIntrinsicWidth(),
				siteMarker.getIntrinsicHeight());
	}

	/**
	 * 发起路线规划搜索
	 * 
	 * @param v 被点击的出行方式按钮
	 */
	void SearchButtonProcess(View v) {
		// Without a fix, a toast asks the user to turn on GPS or wifi, and no search runs.
		if (locData == null) {
			DialogHelper.showToast(getApplicationContext(), "未获得地理位置信息,请确认GPS是否开启或wifi是否获取到经纬度");
			return;
		}
		LatLng startPoint = new LatLng(locData.latitude,locData.longitude);
		// The end point is read from the site at index number. The list is fetched twice, once for
		// latitude and once for longitude.
		LatLng endPoint = new LatLng(
				WaterMethod.getWaterSiteimp().get(number).getLat(),
				WaterMethod.getWaterSiteimp().get(number).getLon());// 终点
		// The chosen mode's label takes R.color.cursor and the other two become opaque gray
		// 0xff666666. Then the matching base-class search runs with the same start and end points.
		if (drivebtn.equals(v)) {
			drivebtn.setTextColor(this.getResources().getColor(R.color.cursor));
			transitbtn.setTextColor(0xff666666);
			walkbtn.setTextColor(0xff666666);
			drivingSearch(startPoint, endPoint);
		} else if (transitbtn.equals(v)) {
			drivebtn.setTextColor(0xff666666);
			transitbtn.setTextColor(this.getResources().getColor(
					R.color.cursor));
			walkbtn.setTextColor(0xff666666);
			transitSearch(startPoint, endPoint);
		} else if (walkbtn.equals(v)) {
			drivebtn.setTextColor(0xff666666);
			transitbtn.setTextColor(0xff666666);
			walkbtn.setTextColor(this.getResources().getColor(R.color.cursor));
			walkingSearch(startPoint, endPoint);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Stops whichever client is current at this point, the one from initMap or the replacement
		// made by startLocation.
		mLocClient.stop();
		super.onDestroy();
	}

	@Override
	protected void receiveLocation(BDLocation arg0) {}

	@Override
	protected void onMoveFinish() {}

	/**
	 * Stops the current client and replaces it, so myListener gets no more fixes after the button
	 * is pressed. The new listener stops its client on the first non-null fix, zooms to level 16
	 * on it and stores it in locData. Each press therefore gives one fresh fix.
	 */
	private void startLocation() {
		mLocClient.stop();
		mLocClient = new LocationClient(mContext);
		mLocClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				if (location != null) {
					mLocClient.stop();
					MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(
							new LatLng(location.getLatitude(), location
									.getLongitude()), 16);
					mBaiduMap.animateMapStatus(u);
					// Unlike myListener, this fix keeps the device's reported direction instead of
					// a fixed value.
					locData = new MyLocationData.Builder()
							.accuracy(location.getRadius())
							// 此处设置开发者获取到的方向信息，顺时针0-360
							.direction(location.getDirection())
							.latitude(location.getLatitude())
							.longitude(location.getLongitude()).build();
					mBaiduMap.setMyLocationData(locData);
				}
			}
		});
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Requests a new fix every 1000 ms until the client is stopped.
		option.setScanSpan(1000);// 扫描间隔时间
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	private void initMap() {
		mCurrentMarker = null;
		// mCurrentMode is never assigned in this class, so it is passed at its default value,
		// along with the marker that was just cleared to null.
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				mCurrentMode, true, mCurrentMarker));
		mBaiduMap.setMyLocationEnabled(true);
		// 定位初始化
		mLocClient = new LocationClient(this);
		// After this, every periodic fix reaches myListener until startLocation replaces
		// mLocClient.
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(1000);// 扫描间隔时间
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Fixes that arrive before mMapView is set, or null fixes, are ignored and leave
			// locData unchanged.
			if (location == null || mMapView == null) {
				return;
			} else {
				// Direction is fixed at 100 here, whereas startLocation uses the location's own
				// direction.
				locData = new MyLocationData.Builder()
						.accuracy(location.getRadius())
						.direction(100).latitude(location.getLatitude())
						.longitude(location.getLongitude()).build();
				mBaiduMap.setMyLocationData(locData);

				if (isFirstLoc) {
					isFirstLoc = false;
					LatLng ll = new LatLng(location.getLatitude(), location
							.getLongitude());
					MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
					mBaiduMap.animateMapStatus(u);
				}
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}

	}

}
