/*
 * Base for screens with a common title bar. setInitLayout puts the page layout inside the shared
 * frame and caches the title view, and setSecondLayout reveals the back button. setTitle writes
 * through the cached view, so setInitLayout must run before setTitle or titleText is still null.
 */
package com.example.mylib.base;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.jycitywater.R;

public class BaseActivity extends Activity {
	private TextView titleText;

	/** 带标题栏的页面，内容为 layoutId */
	public void setInitLayout(int layoutId) {
		setContentView(R.layout.base_layout);
		// Passing a parent with no attach flag adds the page layout as a child of base_content.
		getLayoutInflater().inflate(layoutId, (ViewGroup) findViewById(R.id.base_content));
		titleText = (TextView) findViewById(R.id.base_title);
	}

	/** 二级页面：标题栏显示返回键 */
	public void setSecondLayout() {
		// Needs setInitLayout first, because base_back belongs to base_layout.
		View back = findViewById(R.id.base_back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	public void setInitSecondLayout(int layoutId) {
		setInitLayout(layoutId);
		setSecondLayout();
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}

	public void killApp() {
		Process.killProcess(Process.myPid());
	}

	public boolean isNetworkAvailable() {
		NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// No active network, or one that is not yet connected, counts as unavailable.
		return info != null && info.isConnected();
	}

	@Override
	public void onBackPressed() {
		// On the task's last Activity, back asks for managed dialog 1 instead of closing. Anywhere
		// else it behaves normally.
		if (isTaskRoot()) {
			showDialog(1);
		} else {
			super.onBackPressed();
		}
	}
}
