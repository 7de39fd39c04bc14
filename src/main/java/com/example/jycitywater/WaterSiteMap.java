/*
 * Shows water-bill payment sites as markers on a map and lets the user find their own position.
 * onCreate centres the map on a fixed start point, hides the zoom controls and starts a repeating
 * location client through initMap. It then draws one marker per site from the list shared through
 * WaterMethod, which the site list screen fills after each load. A marker tap uses the marker's
 * z-index to read the matching entries in mSites and mGeoPoints, which initOverlay fills in the
 * same order and to the same length. The locate button swaps the running location client for a
 * one-shot one, and onDestroy stops whichever client is current.
 */
package com.example.jycitywater;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.example.mylib.CityApps;
import com.example.mylib.base.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import util.WaterMapActivity;
import util.WaterMethod;
import util.WaterSiteImp;

public class WaterSiteMap extends WaterMapActivity {

	private Context mContext;

	private MyLocationConfiguration.LocationMode mCurrentMode;
	BitmapDescriptor mCurrentMarker;

	/**
	 * Runs parallel to mSites: entry i is the position of site i, or null when that site's
	 * coordinates could not be read.
	 */
	private List<LatLng> mGeoPoints = new ArrayList<LatLng>();
	private List<WaterSiteImp> mSites = new ArrayList<WaterSiteImp>();

	/**
	 * MyLocationListener clears this after the first fix, so only that fix moves the camera; later
	 * fixes move just the location dot.
	 */
	boolean isFirstLoc = true;// 是否首次定位
	public MyLocationListener myListener = new MyLocationListener();
	LocationClient mLocClient;

	BitmapDescriptor siteIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.water_da_marker_green);

	CityApps app;

	View popup;
	private InfoWindow mInfoWindow;

	private LatLng point;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setInitLayout(R.layout.water_sitemap);
		setSecondLayout();

		setTitle("缴费网点");

		app = (CityApps) this.getApplicationContext();
		// 在使用SDK各组件之前初始化context信息，传入ApplicationContext
		SDKInitializer.initialize(getApplicationContext());
		Button myLocationBtn = (Button) findViewById(R.id.ui_show_local_bt);
		mMapView = (MapView) findViewById(R.id.main_mapView);
		// Fixed starting centre handed to initMapView before any site or location is known.
		point = new LatLng(31.298861, 120.585319);
		// 地图初始化
		this.initMapView(point, true);
		// Drops the map view's child at index 1 before the loop below scans the remaining children
		// for the zoom controls.
		mMapView.removeViewAt(1);

		// 隐藏放大缩小的Zoom
		int childCount = mMapView.getChildCount();
		View zoom = null;
		// Stops at the first ZoomControls child; zoom stays null when no child matches.
		for (int i = 0; i < childCount; i++) {
			View child = mMapView.getChildAt(i);
			if (child instanceof ZoomControls) {
				zoom = child;
				break;
			}
		}
		zoom.setVisibility(View.GONE);
		initMap();
		initOverlay();
		// 定位
		myLocationBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogHelper.showToast(getApplicationContext(),
						"正在更新您的位置，请稍后...");
				startLocation();
			}
		});
		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			public boolean onMapPoiClick(MapPoi arg0) {
				return false;
			}

			@Override
			public void onMapClick(LatLng arg0) {
				// Tapping empty map closes any open site popup.
				mBaiduMap.hideInfoWindow();
			}
		});
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(Marker arg0) {
				// The z-index holds the position in mSites that initOverlay assigned through
				// zIndex(i), so it picks this marker's site record.
				int index = arg0.getZIndex();
				// Each tap inflates a fresh popup view, and showing the new window replaces the
				// one already open.
				popup = LayoutInflater.from(mContext).inflate(
						R.layout.site_map_pop, null);
				popup.setPadding(30, 20, 30, 50);
				TextView title = (TextView) popup
						.findViewById(R.id.site_title);
				TextView content = (TextView) popup
						.findViewById(R.id.site_address);
				TextView addressEndTextView = (TextView) popup
						.findViewById(R.id.site_addressend);
				title.setText(mSites.get(index).getName());
				content.setText(mSites.get(index).getAddress());
				String address = mSites.get(index).getAddress();

				// Splits long addresses over two lines. A 20-character address puts characters 0
				// to 11 in site_address and the remaining 8 in site_addressend; an address of 12
				// characters or fewer fills site_address alone and hides the second line.
				if (address.length() > 12) {
					content.setText(address.substring(0, 12));
					addressEndTextView.setVisibility(View.VISIBLE);
					addressEndTextView.setText(address.substring(12,
							address.length()));
				} else {
					addressEndTextView.setVisibility(View.GONE);
					content.setText(address);
				}

				// Anchors the popup at the site's stored position with a y offset of -55.
				mInfoWindow = new InfoWindow(popup, mGeoPoints.get(index), -55);
				mBaiduMap.showInfoWindow(mInfoWindow);
				// Returning true marks the tap as handled.
				return true;
			}
		});
		Drawable siteMarker = getResources().getDrawable(
				R.drawable.water_da_marker_green);
		siteMarker.setBounds(10, 10, siteMarker.getIntrinsicWidth(),
				siteMarker.getIntrinsicHeight());
	}

	/**
	 * 隐藏信息窗口
	 */
	public void refresh() {
		this.mBaiduMap.hideInfoWindow();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	@Override
	protected void onDestroy() {
		// Stops the client created in initMap, or the newest one from startLocation if the button
		// was pressed.
		mLocClient.stop();
		super.onDestroy();
	}

	@Override
	protected void onMoveFinish() {

	}

	/**
	 * 显示自定义Overlay
	 * 
	 */
	public void initOverlay() {
		// When the shared list is null, no markers are drawn and mSites stays empty, so no marker
		// tap can occur.
		if (WaterMethod.getWaterSiteimp() != null) {
			for (WaterSiteImp siteImp : WaterMethod.getWaterSiteimp()) {
				mSites.add(siteImp);
			}

			for (int i = 0; i < mSites.size(); i++) {

				WaterSiteImp site = mSites.get(i);
				double lat;
				double lon;
				try {
					lat = site.getLat();
					lon = site.getLon();
				} catch (Exception ee) {
					// Keeps mGeoPoints aligned with mSites for the z-index lookup.
					mGeoPoints.add(null);
					continue;
				}

				LatLng p = new LatLng(lat, lon);
				mGeoPoints.add(p);

				// zIndex(i) ties the marker to its index in mSites for the click handler.
				OverlayOptions markerOptions = new MarkerOptions().position(p)
						.icon(siteIcon).zIndex(i).draggable(false);
				mBaiduMap.addOverlay(markerOptions);

				// Every marker animates the camera to itself at zoom 16, so the map ends on the
				// last site with readable coordinates.
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(p,
						16.0f);
				mBaiduMap.animateMapStatus(u);
			}
		}

	}

	/**
	 * 开始定位
	 */
	private void startLocation() {
		// Each button press stops the running client and creates a new one. It stops itself on the
		// first non-null fix, so the 1000 ms scan span yields one update.
		mLocClient.stop();
		// The new client goes into the same field, so onDestroy stops this instance rather than
		// the one from initMap.
		mLocClient = new LocationClient(mContext);
		mLocClient.registerLocationListener(new BDLocationListener() {

			@Override
			public void onReceiveLocation(BDLocation location) {
				// Unlike MyLocationListener, this listener uses the fix's own direction and always
				// recentres at zoom 16.
				if (location != null) {
					mLocClient.stop();
					MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(
							new LatLng(location.getLatitude(), location
									.getLongitude()), 16.0f);
					mBaiduMap.animateMapStatus(u);
					MyLocationData locData = new MyLocationData.Builder()
							.accuracy(location.getRadius())
							.direction(location.getDirection())
							.latitude(location.getLatitude())
							.longitude(location.getLongitude()).build();
					mBaiduMap.setMyLocationData(locData);
				}
			}
		});
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Only this one-shot client sets the address type "all"; the client in initMap leaves it
		// unset.
		option.setAddrType("all");
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	private void initMap() {
		// Sets up the location layer with mCurrentMode as held and direction display on, then
		// enables it so that setMyLocationData calls are drawn.
		mCurrentMarker = null;
		mBaiduMap
				.setMyLocationConfigeration(new MyLocationConfiguration(
						mCurrentMode, true, mCurrentMarker));
		mBaiduMap.setMyLocationEnabled(true);
		// Reports every 1000 ms to myListener until onDestroy stops it or startLocation replaces
		// it.
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	@Override
	protected void receiveLocation(BDLocation location) {

	}

	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Skips null fixes and a missing map view.
			if (location == null || mMapView == null)
				return;
			// Direction is fixed at 100 rather than taken from the fix.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);

			if (isFirstLoc) {
				isFirstLoc = false;
				LatLng ll = new LatLng(location.getLatitude(),
						location.getLongitude());
				// newLatLng keeps the current zoom level, unlike the zoom-16 moves elsewhere in
				// this class.
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
				mBaiduMap.animateMapStatus(u);

			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
}
