/*
 * News list screen. onCreate posts the newspid extra to the news list endpoint in a background
 * task. When the task returns, it sets a NewsAdapter over the parsed list.
 */
package com.news.information.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;

import com.example.model.BaseDataModel;
import com.example.mylib.base.BaseActivity;
import com.example.util.HttpClientUtil;
import com.google.gson.reflect.TypeToken;
import com.news.information.R;
import com.news.information.adapter.NewsAdapter;
import com.news.information.bean.NewsListItemModel;

import java.util.HashMap;
import java.util.LinkedList;

/** 新闻栏目列表，栏目号为 extra newspid */
public class NewMainActivity extends BaseActivity {
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitSecondLayout(R.layout.news_main);
		setTitle("新闻资讯");
		listView = (ListView) findViewById(R.id.news_list);
		// A missing extra is passed on as null. URLEncoder throws on null inside postForData,
		// which then returns null.
		new LoadNews().execute(getIntent().getStringExtra("newspid"));
	}

	class LoadNews extends AsyncTask<String, Void, LinkedList<NewsListItemModel>> {
		@Override
		protected LinkedList<NewsListItemModel> doInBackground(String... params) {
			HashMap<String, String> postData = new HashMap<String, String>();
			postData.put("newspid", params[0]);
			return HttpClientUtil.postForData("serviceapi/news/list", postData,
					new TypeToken<BaseDataModel<LinkedList<NewsListItemModel>>>() {
					});
		}

		@Override
		protected void onPostExecute(LinkedList<NewsListItemModel> news) {
			// news is null whenever the request or parsing fails, and it reaches NewsAdapter
			// unchanged.
			listView.setAdapter(new NewsAdapter(NewMainActivity.this, news));
		}
	}
}
