/*
 * Lists payment sites near the device within a chosen distance and passes the loaded list to the
 * map and route screens. initView starts a LoadBindData task. The task queries WaterService with
 * the coordinates in Constant and the distance code in m_distance. On success it publishes the
 * list through WaterMethod, fills the adapter and wires up row taps; on failure it shows the
 * progress panel with "暂无数据" and a refresh button. Tapping the title opens a dialog of three
 * ranges, and the choice sets m_distance and starts a new load. onDestroy sets the shared list to
 * null.
 */
package com.example.jycitywater;

import adapter.WaterSiteadapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.model.BaseDataModel;
import com.example.mylib.CityApps;
import com.example.mylib.base.BaseActivity;
import com.example.mylib.base.Constant;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.WaterMethod;
import util.WaterService;
import util.WaterSiteImp;

public class WaterSitelistActivity extends BaseActivity {

	CityApps application = null;
	WaterSiteadapter adapter;
	private ListView listView;

	private RelativeLayout progressRelativeLayout;
	private ProgressBar progressbar;
	private TextView progressText;
	private Button freshBtn;
	private TextView title;
	private Button back;
	private ImageView noData;

	/**
	 * Labels for the range dialog; index i here is the which value that setDistance receives.
	 */
	private String[] distance = { "500米", "1000米", "2000米" };// 距离条件
	/**
	 * A code sent to the service, not a distance in metres; "2" is the code that setDistance gives
	 * the 1000米 item.
	 */
	private String m_distance = "2";// 默认距离

	TextView content_text;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.water_sitelist);

		application = (CityApps) this.getApplicationContext();
		initView();
		// Only shows a warning; the load started in initView still runs without coordinates.
		if (Constant.lat == null) {
			Toast.makeText(this, "未获得地理位置信息,请确认GPS是否开启或wifi是否获取到经纬度", Toast.LENGTH_SHORT)
			.show();
		}
		// Hides the list and progress panel and shows the empty-state image, but does not cancel
		// the task started in initView.
		if (!isNetworkAvailable()) {
			listView.setVisibility(View.GONE);
			noData.setVisibility(View.VISIBLE);
			progressRelativeLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化界面UI
	 */
	private void initView() {
		progressRelativeLayout = (RelativeLayout) this
				.findViewById(R.id.elec_sitelist_progressRelativeLayout);
		progressbar = (ProgressBar) this
				.findViewById(R.id.elec_sitelist_progressbar);
		progressText = (TextView) this
				.findViewById(R.id.elec_sitelist_progressText);
		freshBtn = (Button) this.findViewById(R.id.elec_sitelist_progressButton);
		freshBtn.setOnClickListener(listener);

		listView = (ListView) findViewById(R.id.elec_site_list);
		content_text = (TextView) findViewById(R.id.elec_sitelist_no_content);
		listView.setFocusable(true);

		adapter = new WaterSiteadapter(this);

		// First load, using the default distance code.
		LoadBindData load = new LoadBindData();
		load.execute();

		title = (TextView) findViewById(R.id.ele_function);

		back = (Button) findViewById(R.id.button_back);

		noData = (ImageView) findViewById(R.id.live_no_data_img);

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		LinearLayout middletitle = (LinearLayout) findViewById(R.id.middle_linearlayout);
		middletitle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the range dialog that onCreateDialog builds for id 2.
				showDialog(2);
			}
		});

		Button map_button = (Button) findViewById(R.id.map_button);
		map_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(WaterSitelistActivity.this,
						WaterSiteMap.class);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Sets the shared list to null, so a WaterSiteMap opened later finds nothing and draws no
		// markers.
		WaterMethod.setWaterSiteimp(null);
		super.onDestroy();
	}

	/**
	 * 根据距离条件执行加载数据
	 * 
	 * @param which
	 */
	public void setDistance(int which) {
		// Maps the dialog index to a service code: 0 gives "1", 1 gives "2", 2 gives "3". Any
		// other value keeps the current code but still reloads.
		if (which == 0) {
			m_distance = "1";
		} else if (which == 1) {
			m_distance = "2";
		} else if (which == 2) {
			m_distance = "3";
		}
		LoadBindData load = new LoadBindData();
		load.execute();
	}

	/**
	 * 点击事件
	 */
	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Puts the panel back into its loading state before a manual retry; a successful load
			// then hides the whole panel.
			progressbar.setVisibility(View.VISIBLE);
			progressText.setText("正在获取数据....");
			freshBtn.setVisibility(View.INVISIBLE);

			LoadBindData load = new LoadBindData();
			load.execute();
		}
	};

	/**
	 * 获取网点列表数据
	 */
	public class LoadBindData extends AsyncTask<String, String, String> {

		/**
		 * Stays null when the service returns null or no data, and onPostExecute treats that as an
		 * empty result.
		 */
		List<WaterSiteImp> sitelistMessage = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// String concatenation turns a null Constant.lat or Constant.lng into the text "null"
			// instead of failing.
			BaseDataModel<List<WaterSiteImp>> m = WaterService.getWaterSites(
					Constant.lat + "", Constant.lng + "",
					m_distance);
			if (m != null) {
				sitelistMessage = m.getData();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			if (sitelistMessage != null) {
				// Publishing the list lets WaterSiteMap and WaterSiteLineActivity read the same
				// sites.
				WaterMethod.setWaterSiteimp(sitelistMessage);
				progressRelativeLayout.setVisibility(View.GONE);

				List<Map<String, String>> listitem = new ArrayList<Map<String, String>>();

				// Rows are built in list order, so a row's position is also the site's index in
				// the shared list.
				for (WaterSiteImp obj : sitelistMessage) {
					HashMap<String, String> map = new HashMap<String, String>();

					// Treats the distance as metres: 1534 becomes 1.534, which the "#.## " pattern
					// formats as "1.53 ", and then "公里" is appended.
					double distance = obj.getDistance();
					DecimalFormat df = new DecimalFormat("#.## ");
					String km = df.format(distance / 1000);
					map.put("isNear", String.valueOf(obj.getP_PiontNear()));
					map.put("sitetitle", obj.getName());
					map.put("distance", km + "公里");
					map.put("siteaddress", obj.getAddress());
					map.put("sitetel", obj.getPhone());
					listitem.add(map);

				}
				adapter.setItems(listitem);
				listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				// Each successful load sets a new listener, which replaces the previous one.
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(WaterSitelistActivity.this,
								WaterSiteLineActivity.class);
						// Passes the row position as "num"; it equals the site's index in the list
						// published through WaterMethod.
						intent.putExtra("num", position);
						startActivity(intent);
					}
				});
			} else {
				// An empty result clears the list and leaves the progress panel showing "暂无数据"
				// with the refresh button.
				adapter.setItems(null);
				listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				progressText.setText("暂无数据");
				progressbar.setVisibility(View.GONE);
				freshBtn.setVisibility(View.VISIBLE);
			}

			super.onPostExecute(result);
		}
	}

	@Override
	public Dialog onCreateDialog(int id) {
		AlertDialog dialog = null;
		// Only id 2 builds a dialog; any other id returns null.
		switch (id) {
		case 2:
			dialog = new AlertDialog.Builder(WaterSitelistActivity.this)
					.setTitle("选择距离范围")
					.setItems(distance, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Empties the shared list in place before the reload, so while the new
							// query runs it holds no sites from the old range.
							if (WaterMethod.getWaterSiteimp() != null
									&& WaterMethod.getWaterSiteimp().size() > 0) {
								WaterMethod.getWaterSiteimp().clear();
							}
							// Shows the chosen range in the title bar.
							title.setText(distance[which]);
							setDistance(which);
						}
					}).create();
			break;
		}
		return dialog;
	}
}
