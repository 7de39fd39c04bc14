/*
 * Base for map screens that holds a MapView, its BaiduMap, a location client and a route planner.
 * Subclasses must set mMapView before calling initMapView, which sets mBaiduMap. They must call
 * initMkSearch before any of the three search methods. Every result, from any search, replaces the
 * single route line on the map.
 */
package util;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.example.mylib.base.BaseActivity;
import com.example.mylib.base.DialogHelper;

/** 地图页面的基类：地图、定位与路线规划 */
public abstract class WaterMapActivity extends BaseActivity {
	protected MapView mMapView;
	protected BaiduMap mBaiduMap;
	protected LocationClient mLocClient;
	private RoutePlanSearch mRouteSearch;
	/**
	 * The one route line on the map. It is removed before each new result is handled, so route
	 * lines never pile up.
	 */
	protected Overlay mRouteOverlay;

	protected abstract void receiveLocation(BDLocation location);

	protected abstract void onMoveFinish();

	/** 取得 mMapView 的地图并移到 point */
	protected void initMapView(LatLng point, boolean showMyLocation) {
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setMyLocationEnabled(showMyLocation);
		// Recentres on point with an animation and keeps the current zoom.
		mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(point));
	}

	/** 初始化路线搜索，结果画在地图上 */
	protected void initMkSearch() {
		// The planner delivers results through the listener below, which sends walking, transit
		// and driving results to one drawing path.
		mRouteSearch = RoutePlanSearch.newInstance();
		mRouteSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
			@Override
			public void onGetWalkingRouteResult(WalkingRouteResult result) {
				showRoute(result);
			}

			@Override
			public void onGetTransitRouteResult(TransitRouteResult result) {
				showRoute(result);
			}

			@Override
			public void onGetDrivingRouteResult(DrivingRouteResult result) {
				showRoute(result);
			}
		});
	}

	private void showRoute(SearchResult result) {
		// The old line is removed even when the new search fails, so a failed search leaves no
		// route shown.
		if (mRouteOverlay != null) {
			mRouteOverlay.remove();
			mRouteOverlay = null;
		}
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			DialogHelper.showToast(this, "抱歉，未找到结果");
			return;
		}
		// Draws only the first route line, as a polyline through its way points; any other routes
		// are ignored.
		mRouteOverlay = mBaiduMap.addOverlay(new PolylineOptions()
				.points(result.getRouteLines().get(0).getWayPoints()));
	}

	protected void drivingSearch(LatLng start, LatLng end) {
		mRouteSearch.drivingSearch(new DrivingRoutePlanOption()
				.from(PlanNode.withLocation(start)).to(PlanNode.withLocation(end)));
	}

	protected void transitSearch(LatLng start, LatLng end) {
		mRouteSearch.transitSearch(new TransitRoutePlanOption()
				.from(PlanNode.withLocation(start)).to(PlanNode.withLocation(end)));
	}

	protected void walkingSearch(LatLng start, LatLng end) {
		mRouteSearch.walkingSearch(new WalkingRoutePlanOption()
				.from(PlanNode.withLocation(start)).to(PlanNode.withLocation(end)));
	}
}
