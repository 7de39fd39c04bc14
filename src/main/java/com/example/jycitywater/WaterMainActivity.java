/*
 * Menu screen with four buttons, each opening another screen. Two open the same news activity with
 * different "newspid" values, one opens the shared web page activity on a page under Constant.IP,
 * and one opens the payment-site list. It also supplies a quit confirmation dialog for id 1
 * through the platform's managed-dialog callback.
 */
package com.example.jycitywater;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.example.mylib.base.BaseActivity;
import com.example.mylib.base.Constant;

public class WaterMainActivity extends BaseActivity implements
		View.OnClickListener {
	RelativeLayout titlerelative;
	private Button bt1, bt2, bt3,bt4;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setInitSecondLayout(R.layout.activity_water_main);
		setTitle("智慧水务");
		bt1 = (Button) findViewById(R.id.bt1);
		bt2 = (Button) findViewById(R.id.bt2);
		bt3 = (Button) findViewById(R.id.bt3);
		bt4=(Button)findViewById(R.id.bt4);
		// All four buttons share this activity as their listener, and onClick branches on the view
		// id.
		bt1.setOnClickListener(this);
		bt2.setOnClickListener(this);
		bt3.setOnClickListener(this);
		bt4.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		int id = v.getId();
		if (id == R.id.bt1) {
			intent = new Intent();
			intent.setClassName(this,
					"com.news.information.activity.NewMainActivity");
			intent.putExtra("newspid", "73");
			startActivity(intent);
		} else if (id == R.id.bt2) {
			intent = new Intent();
			intent.setClassName(this,
					"com.synero.citymain.activity.WebComActivity");
			// WebComActivity gets the same keys that openWeb in JavascriptInterface sends, here
			// with the banner on ("1") and sharing off ("0"). This path also adds a "from" key
			// that openWeb never sets.
			intent.putExtra("weburl", Constant.IP + "new/index.html");
			intent.putExtra("show_banner", "1");
			intent.putExtra("show_share", "0");
			intent.putExtra("share_title", "");
			intent.putExtra("share_des", "");
			intent.putExtra("from", "");
			startActivity(intent);
		} else if (id == R.id.bt3) {
			 intent = new Intent(WaterMainActivity.this,
			 WaterSitelistActivity.class);
			startActivity(intent);
		} else if (id == R.id.bt4) {
			intent = new Intent();
			intent.setClassName(this,
					"com.news.information.activity.NewMainActivity");
			intent.putExtra("newspid", "78");
			startActivity(intent);
		}

	}

	/**
	 * Only id 1 builds a dialog, and any other id returns null. Confirming calls killApp, finishes
	 * this activity, then dismisses managed dialog 1. Cancelling only dismisses the dialog.
	 */
	@Override
	public Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 1:
			AlertDialog.Builder builder = new AlertDialog.Builder(this)
					.setTitle(R.string.quit_title)
					.setMessage(R.string.quit_message)
					.setPositiveButton(R.string.quit_yes,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									killApp();
									WaterMainActivity.this.finish();
									dismissDialog(1);
								}
							})
					.setNegativeButton(R.string.quit_no,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									dialog.dismiss();
								}
							});
			dialog = builder.create();
			break;
		}
		return dialog;
	}

}
