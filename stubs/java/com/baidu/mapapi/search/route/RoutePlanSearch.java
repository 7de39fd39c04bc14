/* Stand-in for Baidu route search: a straight route. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Arrays;
import java.util.Collections;

public class RoutePlanSearch {
	private OnGetRoutePlanResultListener listener;

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public boolean drivingSearch(DrivingRoutePlanOption option) {
		// Answers at once on the calling thread, unlike the Baidu SDK, which answers later through
		// the network.
		listener.onGetDrivingRouteResult(plan(new DrivingRouteResult(), option));
		return true;
	}

	public boolean transitSearch(TransitRoutePlanOption option) {
		listener.onGetTransitRouteResult(plan(new TransitRouteResult(), option));
		return true;
	}

	public boolean walkingSearch(WalkingRoutePlanOption option) {
		listener.onGetWalkingRouteResult(plan(new WalkingRouteResult(), option));
		return true;
	}

	private static <R extends SearchResult> R plan(R result, RoutePlanOption<?> option) {
		LatLng a = option.from.location, b = option.to.location;
		// Yields one straight two-point line rather than a road-following route as the Baidu SDK
		// gives.
		if (distance(a, b) >= 1)
			result.setRouteLines(Collections.singletonList(new RouteLine(Arrays.asList(a, b))));
		return result;
	}

	private static double distance(LatLng a, LatLng b) {
		double p1 = Math.toRadians(a.latitude), p2 = Math.toRadians(b.latitude);
		double dp = p2 - p1, dl = Math.toRadians(b.longitude - a.longitude);
		double h = Math.sin(dp / 2) * Math.sin(dp / 2)
				+ Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}
}
