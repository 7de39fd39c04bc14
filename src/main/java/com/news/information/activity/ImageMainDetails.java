/*
 * Gallery screen. onCreate starts a task that posts the newsid extra to the news detail endpoint.
 * Back on the main thread, the task sets the page title and adds one ImageView per picture URL to
 * the container, each loaded by ImageUtil over a placeholder.
 */
package com.news.information.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.model.BaseDataModel;
import com.example.mylib.base.BaseActivity;
import com.example.util.HttpClientUtil;
import com.example.util.ImageUtil;
import com.google.gson.reflect.TypeToken;
import com.news.information.R;
import com.news.information.bean.NewsListItemModel;

import java.util.HashMap;

/** 图集：新闻 newsid 的标题与全部图片 */
public class ImageMainDetails extends BaseActivity {
	private LinearLayout pics;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitSecondLayout(R.layout.news_details);
		pics = (LinearLayout) findViewById(R.id.details_pics);
		new LoadDetail().execute(getIntent().getStringExtra("newsid"));
	}

	class LoadDetail extends AsyncTask<String, Void, NewsListItemModel> {
		@Override
		protected NewsListItemModel doInBackground(String... params) {
			HashMap<String, String> postData = new HashMap<String, String>();
			postData.put("newsid", params[0]);
			return HttpClientUtil.postForData("serviceapi/news/detail", postData,
					new TypeToken<BaseDataModel<NewsListItemModel>>() {
					});
		}

		@Override
		protected void onPostExecute(NewsListItemModel news) {
			// Any request or parse failure gives null, and the page then stays empty with no
			// message.
			if (news == null)
				return;
			setTitle(news.getTitle());
			for (String url : news.getPics()) {
				ImageView image = new ImageView(ImageMainDetails.this);
				// Lets each view resize to the loaded bitmap's aspect ratio instead of keeping the
				// placeholder's shape.
				image.setAdjustViewBounds(true);
				// Views are added before loading starts, so pictures appear in URL order whichever
				// download finishes first.
				pics.addView(image);
				ImageUtil.getInstance().displayImage(ImageMainDetails.this, image, url,
						R.drawable.news_item_bg, null);
			}
		}
	}
}
