/*
 * Shared loader that shows the placeholder at once, downloads and decodes the URL on a background
 * task, and sets the bitmap on the main thread. The optional listener hears the decoded width and
 * height only after a successful load. A failure keeps the placeholder and reports nothing.
 */
package com.example.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageUtil {
	private static final ImageUtil instance = new ImageUtil();

	/** 图片加载完成，参数为图片的宽、高 */
	public interface ReadyListener {
		void onReady(int imageWidth, int imageHeight);
	}

	public static ImageUtil getInstance() {
		return instance;
	}

	/** 先显示默认图，再加载 url 的图片 */
	public void displayImage(Activity activity, final ImageView view, final String url,
			int defaultRes, final ReadyListener listener) {
		// Set synchronously, so displayImage itself must be called on the main thread.
		view.setImageResource(defaultRes);
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				try (InputStream in = new URL(url).openStream()) {
					// decodeStream returns null for bytes it cannot decode, and onPostExecute
					// treats that like an IOException.
					return BitmapFactory.decodeStream(in);
				} catch (IOException e) {
					Log.v("ImageUtil", url + " " + e);
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				if (bitmap == null)
					return;
				view.setImageBitmap(bitmap);
				if (listener != null)
					listener.onReady(bitmap.getWidth(), bitmap.getHeight());
			}
		}.execute();
	}
}
