/*
 * Robolectric tests for WebComActivity, the web container, and the JavascriptInterface it
 * registers under the name android. setUp launches it on the server's new/index.html with the
 * banner and share extras. It keeps the controller, activity, shadow WebView and bridge in fields,
 * so each test calls bridge methods directly as page script would. Bridge calls that open screens
 * are checked through next(). The sign-in test also drives LoginActivity, then resumes the page to
 * run the script that waited for login.
 */
package com.synero.citymain.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.example.javaiInterface.JavascriptInterface;
import com.example.jycitywater.R;
import com.example.jycitywater.TestServer;
import com.example.mylib.base.Constant;
import com.example.personal.LoginActivity;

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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
	private TestServer server;
	private ActivityController<WebComActivity> controller;
	private WebComActivity page;
	private ShadowWebView web;
	private JavascriptInterface bridge;

	@Before
	public void setUp() throws Exception {
		server = new TestServer();
		// Starts every test signed out with userId 0; the sign-in test relies on this, because the
		// login bridge calls then open LoginActivity.
		Constant.userId = 0;
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebComActivity.class)
				.putExtra("weburl", server.url() + "new/index.html").putExtra("show_banner", "1")
				.putExtra("show_share", "1").putExtra("share_title", "水务").putExtra("share_des", "服务");
		controller = Robolectric.buildActivity(WebComActivity.class, intent).setup();
		page = controller.get();
		web = shadowOf((WebView) page.findViewById(R.id.web_view));
		// The object the activity registered with the WebView under the name android, cast so
		// tests can call its methods directly.
		bridge = (JavascriptInterface) web.getJavascriptInterface("android");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Idles first so anything posted to the main thread has run, then takes and removes the next
	 * started intent, which is null if nothing started.
	 */
	private Intent next() {
		ShadowLooper.idleMainLooper();
		return shadowOf(page).getNextStartedActivity();
	}

	private static String target(Intent intent) {
		return intent.getComponent().getClassName();
	}

	@Test
	public void pageLoadsWithItsBarAndShares() {
		// Share opens a chooser whose EXTRA_INTENT is the send intent; its text is the title,
		// description and url joined by newlines.
		assertEquals(server.url() + "new/index.html", web.getLastLoadedUrl());
		assertEquals(View.VISIBLE, page.findViewById(R.id.base_bar).getVisibility());
		page.findViewById(R.id.base_share).performClick();
		Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("水务\n服务\n" + server.url() + "new/index.html", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void bridgeOpensScreens() throws Exception {
		bridge.openWeb("http://127.0.0.1/a", "1", "0", "t", "d");
		assertEquals("http://127.0.0.1/a", next().getStringExtra("weburl"));
		bridge.openAppModule("https://127.0.0.1/b");
		assertEquals(WebComActivity.class.getName(), target(next()));
		bridge.openAppModule("com.example.jycitywater.WaterSitelistActivity");
		assertEquals("com.example.jycitywater.WaterSitelistActivity", target(next()));
		bridge.openImage("a,b", 1);
		Intent image = next();
		assertEquals("com.news.information.activity.ShowWebImageActivity", target(image));
		assertEquals(1, image.getIntExtra("position", 0));
		bridge.openAtlas("n5");
		assertEquals("n5", next().getStringExtra("newsid"));
		bridge.playVideo("v0,v1", 1);
		Intent video = next();
		assertEquals("cn.com.video.venvy.widget.FullVideoActivity", target(video));
		assertEquals("v1", video.getStringExtra("videoUrl"));
		assertTrue(JavascriptInterface.class.getMethod("playMP4Video", String.class, String.class)
				.isAnnotationPresent(android.webkit.JavascriptInterface.class));
	}

	@Test
	public void bridgeAnswersOnThePage() {
		bridge.toast("你好");
		assertEquals("你好", ShadowToast.getTextOfLatestToast());
		bridge.PayForOrder("tn1", "payBack");
		assertEquals("未支付", ShadowToast.getTextOfLatestToast());
		assertEquals("payBack", Constant.RESULT_FOR_PAYMENT_JS);
		bridge.callPhone("051265000000");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent call = next();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:051265000000", call.getDataString());
		bridge.webClose();
		assertTrue(page.isFinishing());
	}

	@Test
	public void signInThenTheWaitingScriptRuns() {
		bridge.login2url(server.url() + "next");
		assertEquals(LoginActivity.class.getName(), target(next()));
		assertEquals(server.url() + "next", web.getLastLoadedUrl());
		bridge.login2js("f()");
		Intent login = next();
		assertNotEquals("f()", web.getLastEvaluatedJavascript());

		// Feeds the intent that login2js started into a real LoginActivity.
		LoginActivity signIn = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
		((EditText) signIn.findViewById(R.id.login_phone)).setText("13800000000");
		signIn.findViewById(R.id.login_button).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("登录失败"));
		server.answers.put("serviceapi/user/login",
				"{\"data\":{\"uid\":\"7\",\"nickname\":\"水务用户\",\"phone\":\"13800000000\",\"cityid\":\"320500\"}}");
		signIn.findViewById(R.id.login_button).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(signIn.isFinishing());
		assertEquals("13800000000", server.lastForm.get("phone"));

		// The waiting script runs on resume, so a pause and resume mimics returning from the login
		// screen.
		controller.pause().resume();
		assertEquals("f()", web.getLastEvaluatedJavascript());
		assertEquals("{\"uid\":\"7\",\"nickname\":\"水务用户\",\"phone\":\"13800000000\",\"cityid\":\"320500\"}",
				bridge.getAppUinfo());
	}
}
