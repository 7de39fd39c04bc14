/*
 * In-app browser. onCreate uses the extras to show or hide the title bar and share button, enables
 * JavaScript, mirrors page titles, and exposes a JavascriptInterface to pages as android. That
 * interface posts messages to the main-thread handler. A message either loads a login URL, runs a
 * script now, or stores the script so onResume can run it once a user id is set.
 */
package com.synero.citymain.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.javaiInterface.JavascriptInterface;
import com.example.jycitywater.R;
import com.example.mylib.base.BaseActivity;
import com.example.mylib.base.Constant;
import com.example.util.UMShareUtil;

/**
 * 网页：extra weburl、show_banner、show_share、share_title、share_des；网页以 android 调用
 * JavascriptInterface
 */
public class WebComActivity extends BaseActivity {
	private WebView webView;
	/** 登录后才执行的 login2js 脚本 */
	private String loginJs;

	/**
	 * Bound to the main looper, so WebView work requested from JavaScript bridge threads runs on
	 * the UI thread here.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			Bundle b = msg.getData();
			if (msg.what == JavascriptInterface.LOGIN_REPLAY) {
				webView.loadUrl(b.getString("login2url"));
			} else if (msg.what == JavascriptInterface.LOGINJS_REPLAY) {
				// A loginform of 1 stores the script until login; any other value, or none, runs
				// it at once.
				if ("1".equals(b.getString("loginform"))) {
					loginJs = b.getString("login2js");
				} else {
					webView.evaluateJavascript(b.getString("login2js"), null);
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitSecondLayout(R.layout.web_com);
		final String url = getIntent().getStringExtra("weburl");
		// Only the exact value 1 keeps the bar, so a missing extra hides it.
		if (!"1".equals(getIntent().getStringExtra("show_banner"))) {
			findViewById(R.id.base_bar).setVisibility(View.GONE);
		}
		View share = findViewById(R.id.base_share);
		if ("1".equals(getIntent().getStringExtra("show_share"))) {
			share.setVisibility(View.VISIBLE);
		}
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UMShareUtil.getInstance().share(WebComActivity.this,
						getIntent().getStringExtra("share_title"), url,
						getIntent().getStringExtra("share_des"), "", UMShareUtil.ShareType.ACT);
			}
		});
		webView = (WebView) findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				setTitle(title);
			}
		});
		webView.addJavascriptInterface(new JavascriptInterface(this, handler, webView), "android");
		webView.loadUrl(url);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on return from login, for example. The stored script executes once userId is
		// nonzero and is then cleared, so it runs only once.
		if (loginJs != null && Constant.userId != 0) {
			webView.evaluateJavascript(loginJs, null);
			loginJs = null;
		}
	}
}
