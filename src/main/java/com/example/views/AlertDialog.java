/*
 * Wraps the platform AlertDialog.Builder so callers can pass View click listeners for the two
 * buttons. Each listener is adapted to receive the button's view. Set the title, text and buttons
 * before calling show, which builds and displays the dialog.
 */
package com.example.views;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** 提示框：标题、内容与“取消”“确定”两个按钮 */
public class AlertDialog {
	private final android.app.AlertDialog.Builder builder;

	public AlertDialog(Context context) {
		builder = new android.app.AlertDialog.Builder(context);
	}

	public void setTitle(String title) {
		builder.setTitle(title);
	}

	public void setMsg(String msg) {
		builder.setMessage(msg);
	}

	public void setNegativeButton(String text, View.OnClickListener listener) {
		builder.setNegativeButton(text, forward(listener));
	}

	public void setPositiveButton(String text, View.OnClickListener listener) {
		builder.setPositiveButton(text, forward(listener));
	}

	private static DialogInterface.OnClickListener forward(final View.OnClickListener listener) {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which holds BUTTON_NEGATIVE or BUTTON_POSITIVE, and getButton maps it to that
				// button's view.
				listener.onClick(((android.app.AlertDialog) dialog).getButton(which));
			}
		};
	}

	public void show() {
		builder.show();
	}
}
