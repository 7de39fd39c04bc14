/*
 * Robolectric tests for the news screens: the column list, its time helper, the full-screen image
 * viewer and the picture atlas. Each runs against a fresh TestServer with AsyncTasks run inline.
 * The tests idle the main looper after building a screen, so its posted loads and image binds land
 * before the assertions. item() builds one entry in the list reply shape, so each test states only
 * the type, pictures and digest that matter. The drawables' intrinsic widths tell the two served
 * images apart: news.png is 120 wide and digest.png is 200.
 */
package com.news.information;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jycitywater.TestServer;
import com.news.information.activity.ImageMainDetails;
import com.news.information.activity.NewMainActivity;
import com.news.information.activity.ShowWebImageActivity;
import com.news.information.adapter.NewsAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class NewsScreensTest {
	private TestServer server;

	@Before
	public void setUp() throws Exception {
		server = new TestServer();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Builds, starts and resumes the activity with one string extra, then idles the looper so work
	 * posted during startup, such as the handling of the loaded reply, has run.
	 */
	private static <T extends Activity> T start(Class<T> type, String key, String value) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value);
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	/**
	 * Builds one news item. The title is t plus the type. pics is spliced raw into a JSON array,
	 * so its URLs must already be quoted. video_time, addtime and views are fixed.
	 */
	private static String item(String type, String pics, String digest) {
		return "{\"title\":\"t" + type + "\",\"news_type\":\"" + type + "\",\"pics\":[" + pics + "],\"digest\":\""
				+ digest + "\",\"video_time\":\"03:20\",\"addtime\":\"2026-12-01\",\"views\":\"9\"}";
	}

	private static int visible(View row, int id) {
		return row.findViewById(id).getVisibility();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void columnShowsEachRowKind() {
		String pic = "\"HOST/img/news.png\"";
		server.answers.put("serviceapi/news/list", "{\"data\":[" + item("1", "", "HOST/img/digest.png") + ","
				+ item("3", "", "") + "," + item("4", pic, "") + "," + item("2", pic, "") + ","
				+ item("2", pic + "," + pic + "," + pic, "") + "]}");
		ListView list = start(NewMainActivity.class, "newspid", "78").findViewById(R.id.news_list);
		assertEquals("78", server.lastForm.get("newspid"));
		View[] rows = new View[5];
		for (int i = 0; i < 5; i++)
			rows[i] = list.getAdapter().getView(i, null, list);
		// Idles after getView so the image loads the rows started are bound before drawables are
		// checked.
		ShadowLooper.idleMainLooper();

		ImageView digest = rows[0].findViewById(R.id.add_item_image_0);
		assertEquals(View.VISIBLE, visible(rows[0], R.id.add_top_layout));
		assertEquals(digest.getLayoutParams().width / 2, digest.getLayoutParams().height);
		assertEquals(View.GONE, visible(rows[1], R.id.one_item_image_0));
		assertEquals("03:20", text(rows[1], R.id.one_video_time));
		assertEquals("视频", text(rows[1], R.id.one_item_type2));
		assertEquals(View.VISIBLE, visible(rows[2], R.id.two_top_layout));
		assertEquals("专题", text(rows[2], R.id.two_item_type));
		// Passes the video row back in as convertView, proving that a recycled row shows its image
		// and hides the video time again instead of keeping the old state.
		rows[3] = list.getAdapter().getView(3, rows[1], list);
		assertEquals(View.VISIBLE, visible(rows[3], R.id.one_item_image_0));
		assertEquals(View.GONE, visible(rows[3], R.id.one_video_time));
		assertEquals("图集", text(rows[3], R.id.one_item_type2));
		assertEquals(View.VISIBLE, visible(rows[4], R.id.three_top_layout));
		assertEquals(120, ((ImageView) rows[4].findViewById(R.id.three_item_image_2)).getDrawable().getIntrinsicWidth());
	}

	@Test
	public void strTimeIsTheDayOfEpochSeconds() {
		// The argument is seconds since the epoch, not milliseconds: 1291778220 is 03:17 UTC on
		// 2010-12-08, which is the same day in UTC and in UTC+8.
		assertEquals("2010-12-08", NewsAdapter.getStrTime("1291778220"));
	}

	@Test
	public void imageViewerShowsTheImageAtPositionThenTheNext() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowWebImageActivity.class)
				.putExtra("image_urls", server.url() + "img/news.png," + server.url() + "img/digest.png")
				.putExtra("position", 1);
		Activity a = Robolectric.buildActivity(ShowWebImageActivity.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		ImageView image = (ImageView) ((android.view.ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(200, image.getDrawable().getIntrinsicWidth());
		image.performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(120, image.getDrawable().getIntrinsicWidth());
	}

	@Test
	public void atlasShowsTheNewsTitleAndPictures() {
		// The detail reply's data is a single type-2 item with two pictures. The atlas titles its
		// bar t2 and adds one image view per picture, in order.
		server.answers.put("serviceapi/news/detail", "{\"data\":" + item("2", "\"HOST/img/news.png\",\"HOST/img/digest.png\"", "") + "}");
		Activity a = start(ImageMainDetails.class, "newsid", "n5");
		assertEquals("n5", server.lastForm.get("newsid"));
		assertEquals("t2", ((TextView) a.findViewById(com.example.jycitywater.R.id.base_title)).getText().toString());
		LinearLayout pics = a.findViewById(R.id.details_pics);
		assertEquals(2, pics.getChildCount());
		assertEquals(200, ((ImageView) pics.getChildAt(1)).getDrawable().getIntrinsicWidth());
	}
}
