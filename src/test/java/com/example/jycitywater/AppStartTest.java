/*
 * Robolectric checks of app start-up. The manifest launcher must resolve to WaterMainActivity with
 * the expected title and bt3 text. Start-up must have started the push service, and location fixes
 * must land in Constant. BaiduPushUtil must stop, resume and detect the push service.
 */
package com.example.jycitywater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.android.pushservice.PushService;
import com.example.mylib.base.Constant;
import com.synero.citymain.baidupush.BaiduPushUtil;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	@Test
	public void launcherFromManifestShowsMenu() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity activity = Robolectric.buildActivity(WaterMainActivity.class, launch).setup().get();
		// Confirms the launch intent itself names WaterMainActivity, not just that the class can
		// be built.
		assertEquals(WaterMainActivity.class.getName(), launch.getComponent().getClassName());
		assertEquals("智慧水务", ((TextView) activity.findViewById(R.id.base_title)).getText().toString());
		assertEquals("缴费网点", ((Button) activity.findViewById(R.id.bt3)).getText().toString());
	}

	@Test
	public void startRunsPushAndLocation() {
		Context app = RuntimeEnvironment.getApplication();
		assertTrue(BaiduPushUtil.isPushServiceEnabled(app));
		// The first service start recorded by the shadow application must be PushService.
		assertEquals(PushService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		// The fix reaches CityApps' listener, which stores String.valueOf of each coordinate, so
		// the text must match exactly.
		TestServer.feedLocation(31.2989, 120.5853);
		assertEquals("31.2989", Constant.lat);
		assertEquals("120.5853", Constant.lng);
	}

	@Test
	public void pushStopsResumesAndIsSeenRunning() {
		Context app = RuntimeEnvironment.getApplication();
		BaiduPushUtil.stopBaiduPushService(app);
		assertFalse(BaiduPushUtil.isPushServiceEnabled(app));
		// Stopping must show up as a stopService call for PushService on the shadow application.
		assertEquals(PushService.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
				.getNextStoppedService().getComponent().getClassName());
		BaiduPushUtil.resumeBaiduPushService(app);
		assertTrue(BaiduPushUtil.isPushServiceEnabled(app));

		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		// With no running services reported, adjustServiceStart gives false. Once the shadow
		// ActivityManager lists a PushService entry, it gives true.
		assertFalse(BaiduPushUtil.adjustServiceStart(app));
		ActivityManager.RunningServiceInfo push = new ActivityManager.RunningServiceInfo();
		push.service = new ComponentName(app, PushService.class);
		shadowOf(am).setServices(Collections.singletonList(push));
		assertTrue(BaiduPushUtil.adjustServiceStart(app));
	}
}
