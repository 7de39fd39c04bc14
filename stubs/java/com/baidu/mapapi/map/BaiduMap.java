/* Stand-in for the Baidu map SDK. */
package com.baidu.mapapi.map;

import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final MapView mapView;
	private MapStatus status = new MapStatus(new LatLng(0, 0), 12);
	private MyLocationData locationData;
	private OnMarkerClickListener markerListener;
	private View infoView;
	private OnMapClickListener mapClickListener;

	BaiduMap(MapView mapView, View surface) {
		this.mapView = mapView;
		// Taps report the current centre here; Baidu passes the tapped point.
		surface.setOnClickListener(v -> {
			if (mapClickListener != null)
				mapClickListener.onMapClick(status.target);
		});
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerListener = listener;
	}

	public MapStatus getMapStatus() {
		return status;
	}

	public void animateMapStatus(MapStatusUpdate update) {
		status = new MapStatus(update.target, update.zoom == null ? status.zoom : update.zoom);
	}

	public void setMyLocationData(MyLocationData data) {
		locationData = data;
	}

	public void setMyLocationEnabled(boolean enabled) {
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
	}

	/**
	 * Only markers get a view here; Baidu draws other overlays too.
	 */
	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.getOverlay();
		if (overlay instanceof Marker) {
			final Marker marker = (Marker) overlay;
			ImageView view = new ImageView(mapView.getContext());
			view.setImageResource(marker.icon.resourceId);
			view.setOnClickListener(v -> {
				if (markerListener != null)
					markerListener.onMarkerClick(marker);
			});
			mapView.addView(view);
		}
		return overlay;
	}

	public void showInfoWindow(InfoWindow window) {
		hideInfoWindow();
		infoView = window.view;
		mapView.addView(infoView);
	}

	public void hideInfoWindow() {
		if (infoView != null)
			mapView.removeView(infoView);
		infoView = null;
	}
}
