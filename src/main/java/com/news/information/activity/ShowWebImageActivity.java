/*
 * Full-screen image viewer. It splits the image_urls extra on commas and starts at the position
 * extra. Each tap moves to the next URL, wrapping at the end, and loads it over a placeholder.
 */
package com.news.information.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.example.util.ImageUtil;
import com.news.information.R;

/** 显示 image_urls（逗号分隔）中第 position 张图，点击显示下一张 */
public class ShowWebImageActivity extends Activity {
	private String[] urls;
	private int position;
	private ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		urls = getIntent().getStringExtra("image_urls").split(",");
		position = getIntent().getIntExtra("position", 0);
		imageView = new ImageView(this);
		setContentView(imageView);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Wraps past the last URL: with 3 URLs, position 2 goes to 0.
				position = (position + 1) % urls.length;
				show();
			}
		});
		show();
	}

	private void show() {
		ImageUtil.getInstance().displayImage(this, imageView, urls[position],
				R.drawable.news_item_bg, null);
	}
}
