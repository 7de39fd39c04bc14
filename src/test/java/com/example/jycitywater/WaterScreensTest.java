/*
 * Robolectric tests for the water-service screens: the main menu, the site list and the site map.
 * Each test runs against a fresh TestServer, which answers requests by path with canned JSON and
 * records the form of the last request. setUp registers the site-list reply, sets the Constant
 * coordinates the list request reads, and makes AsyncTasks run inline. All of this happens before
 * any activity is built, so a screen's request completes inside setup() and its views can be
 * checked at once. SITES is also parsed by sites() to seed WaterMethod, for the map test here and
 * for WaterRouteTest.
 */
package com.example.jycitywater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.example.model.BaseDataModel;
import com.example.mylib.base.Constant;
import com.example.util.JSONUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import util.WaterMethod;
import util.WaterSiteImp;

@RunWith(RobolectricTestRunner.class)
public class WaterScreensTest {
	/**
	 * Two sites in the site-list reply shape. The first is 300 m away and flagged near. The second
	 * is 1234 m away, not near, and has an address long enough that the map popup splits it over
	 * two lines.
	 */
	public static final String SITES = "{\"data\":[{\"name\":\"平江路营业厅\",\"address\":\"平江路88号\",\"phone\":\"0512-1\","
			+ "\"lat\":31.3016,\"lon\":120.5853,\"distance\":300,\"P_PiontNear\":true},{\"name\":\"干将路网点\","
			+ "\"address\":\"苏州市姑苏区干将东路1200号水务大厦\",\"phone\":\"0512-2\",\"lat\":31.2989,\"lon\":120.5927,"
			+ "\"distance\":1234,\"P_PiontNear\":false}]}";
	private TestServer server;

	@Before
	public void setUp() throws Exception {
		server = new TestServer();
		// The site-list endpoint's reply; the no-data test clears answers before building its
		// activity to take the empty path.
		server.answers.put("serviceapi/wateraffairs/wangdian", SITES);
		// The site-list request sends these coordinates: the first list test reads lng back as the
		// lon form field, and the no-location test nulls lat to reach the missing-location
		// warning.
		Constant.lat = "31.2989";
		Constant.lng = "120.5853";
		// Runs each AsyncTask's background work inline on the calling thread, so a request started
		// during startup has finished and posted its result before setup() returns. Without this,
		// the work would run on a background thread and race the assertions.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void tearDown() {
		// Stops the server built in setUp; every test gets its own.
		server.stop();
	}

	/**
	 * Parses SITES through the BaseDataModel wrapper and returns its data list. WaterMethod can
	 * then be seeded with the same two sites the server serves, in the same order.
	 */
	public static List<WaterSiteImp> sites() {
		return JSONUtils.fromJson(SITES, new TypeToken<BaseDataModel<List<WaterSiteImp>>>() {
		}).getData();
	}

	/**
	 * Reads the text of the view with this id under parent; the cast fails if the id names a view
	 * that is not a TextView.
	 */
	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/**
	 * Clicks the view and returns the intent that the click started, which Robolectric removes
	 * from its queue. A null result means nothing started, and a following getStringExtra would
	 * throw.
	 */
	private static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void mainMenuOpensItsScreensAndAsksBeforeQuitting() {
		WaterMainActivity a = Robolectric.buildActivity(WaterMainActivity.class).setup().get();
		assertEquals("73", click(a, R.id.bt1).getStringExtra("newspid"));
		assertEquals("78", click(a, R.id.bt4).getStringExtra("newspid"));
		Intent web = click(a, R.id.bt2);
		assertEquals("com.synero.citymain.activity.WebComActivity", web.getComponent().getClassName());
		assertEquals(server.url() + "new/index.html", web.getStringExtra("weburl"));
		assertEquals(WaterSitelistActivity.class.getName(), click(a, R.id.bt3).getComponent().getClassName());

		a.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// A dialog button's listener is reached through a posted message, so the looper is idled
		// before the outcome is checked.
		ShadowLooper.idleMainLooper();
		assertFalse(a.isFinishing());
		a.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// ShadowProcess records killProcess calls, so this proves the app killed its own pid
		// rather than only finishing.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		assertTrue(a.isFinishing());
	}

	@Test
	public void siteListShowsNearbySitesAndReloadsForTheChosenRange() {
		WaterSitelistActivity a = Robolectric.buildActivity(WaterSitelistActivity.class).setup().get();
		assertEquals("2", server.lastForm.get("distance"));
		assertEquals("120.5853", server.lastForm.get("lon"));
		ListView list = a.findViewById(R.id.elec_site_list);
		// Calling getView with a null convertView inflates each row afresh, so rows can be checked
		// without laying out the ListView.
		View first = list.getAdapter().getView(0, null, list), second = list.getAdapter().getView(1, null, list);
		assertEquals("平江路营业厅", text(first, R.id.site_name));
		assertEquals("0.3 公里", text(first, R.id.site_distance));
		assertEquals("0512-1", text(first, R.id.site_tel));
		assertEquals(View.VISIBLE, first.findViewById(R.id.site_near).getVisibility());
		assertEquals("1.23 公里", text(second, R.id.site_distance));
		assertEquals(View.GONE, second.findViewById(R.id.site_near).getVisibility());

		a.findViewById(R.id.middle_linearlayout).performClick();
		// clickOnItem answers the range chooser that the middle layout opened; idling then
		// delivers the reload it started.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ShadowLooper.idleMainLooper();
		assertEquals("1", server.lastForm.get("distance"));
		assertEquals("500米", text(a.getWindow().getDecorView(), R.id.ele_function));

		shadowOf(list).performItemClick(1);
		Intent route = shadowOf(a).getNextStartedActivity();
		assertEquals(WaterSiteLineActivity.class.getName(), route.getComponent().getClassName());
		assertEquals(1, route.getIntExtra("num", 0));
		assertEquals(WaterSiteMap.class.getName(), click(a, R.id.map_button).getComponent().getClassName());
	}

	@Test
	public void siteListWithoutLocationDataOrNetwork() {
		server.answers.clear();
		Constant.lat = null;
		WaterSitelistActivity a = Robolectric.buildActivity(WaterSitelistActivity.class).setup().get();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("未获得地理位置信息"));
		assertEquals("暂无数据", text(a.getWindow().getDecorView(), R.id.elec_sitelist_progressText));

		a.findViewById(R.id.elec_sitelist_progressButton).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, a.findViewById(R.id.elec_sitelist_progressButton).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.elec_sitelist_progressbar).getVisibility());
		server.answers.put("serviceapi/wateraffairs/wangdian", SITES);
		a.findViewById(R.id.elec_sitelist_progressButton).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(2, ((ListView) a.findViewById(R.id.elec_site_list)).getAdapter().getCount());

		// A null active network makes the connectivity check report offline. Only an activity
		// built after this sees it, hence the rebuild that follows.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		a = Robolectric.buildActivity(WaterSitelistActivity.class).setup().get();
		assertEquals(View.VISIBLE, a.findViewById(R.id.live_no_data_img).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.elec_site_list).getVisibility());
	}

	@Test
	public void siteMapShowsAWindowPerMarkerAndRecentresOnTheFix() {
		WaterMethod.setWaterSiteimp(sites());
		ActivityController<WaterSiteMap> c = Robolectric.buildActivity(WaterSiteMap.class).setup();
		WaterSiteMap a = c.get();
		TestServer.feedLocation(31.0, 120.0);
		MapView map = a.findViewById(R.id.main_mapView);
		assertEquals(4, map.getChildCount());
		map.getChildAt(3).performClick();
		View popup = map.getChildAt(4);
		assertEquals("干将路网点", text(popup, R.id.site_title));
		assertEquals("苏州市姑苏区干将东路12", text(popup, R.id.site_address));
		assertEquals("00号水务大厦", text(popup, R.id.site_addressend));
		map.getChildAt(0).performClick();
		assertEquals(4, map.getChildCount());

		// The locate button toasts, after which TestServer counts two location listeners. The next
		// fix recentres the map on 31.5 at zoom 16, and destroying the activity drops the count
		// back to 1.
		a.findViewById(R.id.ui_show_local_bt).performClick();
		assertEquals("正在更新您的位置，请稍后...", ShadowToast.getTextOfLatestToast());
		assertEquals(2, TestServer.locationListeners());
		TestServer.feedLocation(31.5, 120.5);
		MapStatus status = map.getMap().getMapStatus();
		assertEquals(31.5, status.target.latitude, 1e-9);
		assertEquals(16f, status.zoom, 0f);
		a.findViewById(R.id.ui_show_local_bt).performClick();
		c.destroy();
		assertEquals(1, TestServer.locationListeners());
	}
}
