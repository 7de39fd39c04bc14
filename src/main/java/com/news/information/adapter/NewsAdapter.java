/*
 * Binds a list of news items to list rows, using one row layout that holds every variant and
 * choosing which variant to show from the item's picture count and news type. The first time a row
 * view is used, getView inflates it and caches its child views in a ViewHolder; recycled rows get
 * the holder back through the view tag. Each branch sets the visibility of all five top-level
 * blocks, so a recycled row never keeps a block from the item it showed before. Images load
 * through CityApps.getApp().displayImage or ImageUtil, and newtypestr fills the small type label
 * for news types "1" to "5".
 */
package com.news.information.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.mylib.CityApps;
import com.example.util.DensityUtil;
import com.example.util.ImageUtil;
import com.news.information.R;
import com.news.information.bean.NewsListItemModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

public class NewsAdapter extends BaseAdapter {
	Activity activity;
	/**
	 * The caller's list is kept as is, not copied, so later edits to it appear after
	 * notifyDataSetChanged; a null list is treated as empty.
	 */
	private LinkedList<NewsListItemModel> mNewsListItem;

	LayoutInflater inflater = null;

	public NewsAdapter(Activity activity, LinkedList<NewsListItemModel> newsList) {
		this.activity = activity;
		this.mNewsListItem = newsList;
		// Built once from the activity and reused for every row that needs inflating.
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return mNewsListItem == null ? 0 : mNewsListItem.size();
	}

	@Override
	public NewsListItemModel getItem(int position) {
		// Returns null for a null or empty list; otherwise LinkedList.get walks from the nearer
		// end, and a position outside 0..size-1 throws IndexOutOfBoundsException.
		return (mNewsListItem == null||mNewsListItem.size() == 0) ? null : mNewsListItem
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so a row's id changes when items are inserted or removed ahead
		// of it.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewgroup) {
		ViewHolder mHolder = null;
		// A null view means there is no row to recycle; inflating with a null parent ignores the
		// root's layout params from XML.
		if (view == null) {
			view = inflater.inflate(R.layout.list_item, null);

			mHolder = new ViewHolder();

			mHolder.mItem_layout = (RelativeLayout) view
					.findViewById(R.id.item_layout);
			mHolder.mOne_top_layout = (RelativeLayout) view
					.findViewById(R.id.one_top_layout);

			mHolder.mOne_item_image_0 = (ImageView) view
					.findViewById(R.id.one_item_image_0);
			mHolder.mOne_video_time = (TextView) view
					.findViewById(R.id.one_video_time);
			mHolder.mOne_title_linear = (LinearLayout) view
					.findViewById(R.id.one_title_linear);
			mHolder.mOne_item_title = (TextView) view
					.findViewById(R.id.one_item_title);

			mHolder.mOne_item_type = (TextView) view
					.findViewById(R.id.one_item_type_type);
			mHolder.mOne_item_type2 = (TextView) view
					.findViewById(R.id.one_item_type2);

			mHolder.mItem_content = (TextView) view
					.findViewById(R.id.item_content);
			mHolder.mItem_readnum = (TextView) view
					.findViewById(R.id.item_readnum);
			mHolder.three_create_time=(TextView) view
					.findViewById(R.id.three_create_time);
			mHolder.two_create_time=(TextView)view.findViewById(R.id.two_create_time);
			mHolder.mitem_create_time=(TextView) view
					.findViewById(R.id.item_create_time);
			

			mHolder.mNopic_top_layout = (LinearLayout) view
					.findViewById(R.id.nopic_top_layout);
			mHolder.mItem_abstract = (TextView) view
					.findViewById(R.id.item_abstract);
			mHolder.mItem_type2 = (TextView) view.findViewById(R.id.item_type2);
			

			mHolder.mAdd_top_layout = (LinearLayout) view
					.findViewById(R.id.add_top_layout);
			mHolder.mAdd_item_image_0 = (ImageView) view
					.findViewById(R.id.add_item_image_0);
			
			

			mHolder.mTwo_top_layout = (LinearLayout) view
					.findViewById(R.id.two_top_layout);
			mHolder.mTwo_item_title = (TextView) view
					.findViewById(R.id.two_item_title);

			mHolder.mTwo_item_type = (TextView) view
					.findViewById(R.id.two_item_type);

			mHolder.mTwo_item_image_0 = (ImageView) view
					.findViewById(R.id.two_item_image_0);

			mHolder.mThree_top_layout = (LinearLayout) view
					.findViewById(R.id.three_top_layout);
			mHolder.mThree_item_title = (TextView) view
					.findViewById(R.id.three_item_title);

			mHolder.mThree_item_type = (TextView) view
					.findViewById(R.id.three_item_type);

			mHolder.mThree_item_image_0 = (ImageView) view
					.findViewById(R.id.three_item_image_0);
			mHolder.mThree_item_image_1 = (ImageView) view
					.findViewById(R.id.three_item_image_1);
			mHolder.mThree_item_image_2 = (ImageView) view
					.findViewById(R.id.three_item_image_2);

			mHolder.mItem_divider = view.findViewById(R.id.item_divider);

			// Storing the holder in the tag lets the else branch skip every findViewById on
			// recycled rows.
			view.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) view.getTag();
		}

		// The list only asks for positions below getCount, so the list is non-empty here and model
		// is not null.
		final NewsListItemModel model = getItem(position);

		// A null picture list counts as zero pictures.
		int picsize = 0;
		if (model.getPics() != null) {
			picsize = model.getPics().size();
		}

		String newsType = model.getNews_type();
		// With zero pictures, a non-empty digest is loaded as a wide image in the add block;
		// otherwise the row falls back to the one block.
		if (picsize == 0) {
			mHolder.mOne_top_layout.setVisibility(View.GONE);
			mHolder.mTwo_top_layout.setVisibility(View.GONE);
			mHolder.mThree_top_layout.setVisibility(View.GONE);
			mHolder.mAdd_top_layout.setVisibility(View.VISIBLE);
			mHolder.mNopic_top_layout.setVisibility(View.GONE);

			// 正文型

			if (model.getDigest() != null && !model.getDigest().equals("")) {

				// Copied into a local because the anonymous listener below can only capture an
				// effectively final variable, and mHolder is assigned in two places.
				final ImageView finalImageView = mHolder.mAdd_item_image_0;

				// Starts at the width from DensityUtil.getWidth and half that height, e.g. 1080 by
				// 540, until onReady resizes the height from the image's own size.
				mHolder.mAdd_item_image_0.getLayoutParams().width = DensityUtil
						.getWidth(activity);
				mHolder.mAdd_item_image_0.getLayoutParams().height = DensityUtil
						.getWidth(activity) / 2;

				ImageUtil.getInstance().displayImage(activity,
						mHolder.mAdd_item_image_0, model.getDigest(),
						R.drawable.main_default3,
						new ImageUtil.ReadyListener() {
							@Override
							public void onReady(int imageWidth, int imageHeight) {
								// Keeps the image's aspect ratio at the view's width: width 1080,
								// imageWidth 800, imageHeight 600 gives 1080 * 600 / 800 = 810.
								// Multiplying first avoids losing precision to integer division.
								finalImageView.getLayoutParams().height = finalImageView
										.getLayoutParams().width
										* imageHeight
										/ imageWidth;
							}
						});

				mHolder.mOne_item_title.setText(model.getTitle());
			} else {

				// Switching to the one block here overrides the add block made visible above.
				mHolder.mOne_top_layout.setVisibility(View.VISIBLE);
				mHolder.mTwo_top_layout.setVisibility(View.GONE);
				mHolder.mThree_top_layout.setVisibility(View.GONE);
				mHolder.mAdd_top_layout.setVisibility(View.GONE);
				mHolder.mNopic_top_layout.setVisibility(View.GONE);
				if (model.getPics() != null && model.getPics().size() > 0) {
					CityApps
							.getApp()
							.displayImage(
									activity,
									mHolder.mOne_item_image_0,
									model.getPics().get(0),
									R.drawable.news_item_bg);

				} else {
					// picsize is zero on this path, so this else always runs and hides the image;
					// the one-or-two-picture branch shows it again for a reused row.
					mHolder.mOne_item_image_0.setVisibility(View.GONE);
				}

				// Type "3" shows the video time and puts its label in mOne_item_type2 instead of
				// mOne_item_type.
				if (newsType.equals("3")) {
					mHolder.mOne_video_time.setVisibility(View.VISIBLE);
					mHolder.mOne_video_time
							.setText(model.getVideo_time());
					mHolder.mItem_readnum.setVisibility(View.GONE);
					mHolder.mOne_item_type.setVisibility(View.GONE);
					mHolder.mOne_item_type2.setVisibility(View.VISIBLE);
					newtypestr(mHolder.mOne_item_type2, model.getNews_type());

				} else {
					mHolder.mOne_video_time.setVisibility(View.GONE);
					mHolder.mItem_readnum.setVisibility(View.GONE);
					mHolder.mOne_item_type.setVisibility(View.VISIBLE);
					mHolder.mOne_item_type2.setVisibility(View.GONE);
				}

				mHolder.mOne_item_title.setText(model.getTitle());
				mHolder.mitem_create_time.setText(model.getAddtime());
				// For type "3" newtypestr leaves visibility alone, so mOne_item_type stays hidden
				// as set above; types "1", "2", "4" and "5" set its visibility themselves.
				newtypestr(mHolder.mOne_item_type, model.getNews_type());
			}
		} else if ((picsize == 1 || picsize == 2)) {

			// With one or two pictures, types "4" and "5" use the two block and all other types
			// use the one block; in both cases only the first picture is shown.
			if (newsType.equals("4") || newsType.equals("5")) {
				mHolder.mOne_top_layout.setVisibility(View.GONE);
				mHolder.mTwo_top_layout.setVisibility(View.VISIBLE);
				mHolder.mThree_top_layout.setVisibility(View.GONE);
				mHolder.mAdd_top_layout.setVisibility(View.GONE);
				mHolder.mNopic_top_layout.setVisibility(View.GONE);

				// picsize is at least 1 here, so get(0) is in range.
				if (model.getPics() != null)
					CityApps
							.getApp()
							.displayImage(activity, mHolder.mTwo_item_image_0,
									model.getPics().get(0),
									R.drawable.main_default4);

				mHolder.mTwo_item_title.setText(model.getTitle());
				mHolder.two_create_time.setText(model.getAddtime());
				newtypestr(mHolder.mTwo_item_type, model.getNews_type());

			} else {
				mHolder.mOne_top_layout.setVisibility(View.VISIBLE);
				mHolder.mTwo_top_layout.setVisibility(View.GONE);
				mHolder.mThree_top_layout.setVisibility(View.GONE);
				mHolder.mAdd_top_layout.setVisibility(View.GONE);
				mHolder.mNopic_top_layout.setVisibility(View.GONE);

				// Needed because the zero-picture path hides this image, and this row may be
				// recycled from such a row.
				mHolder.mOne_item_image_0.setVisibility(View.VISIBLE);
				if (model.getPics() != null)
					CityApps
							.getApp()
							.displayImage(activity, mHolder.mOne_item_image_0,
									model.getPics().get(0),
									R.drawable.news_item_bg);
				// Type "3" shows the video time here.
				if (newsType.equals("3")) {
					mHolder.mOne_video_time.setVisibility(View.VISIBLE);

					mHolder.mOne_video_time
							.setText(model.getVideo_time());
					mHolder.mItem_readnum.setVisibility(View.GONE);
					
					mHolder.mitem_create_time.setVisibility(View.VISIBLE);
					mHolder.mOne_item_type.setVisibility(View.GONE);
					mHolder.mOne_item_type2.setVisibility(View.VISIBLE);
					newtypestr(mHolder.mOne_item_type2, model.getNews_type());
				} else if (newsType.equals("2")) {
					// Type "2" puts its label in mOne_item_type2 like type "3", but without the
					// video time.
					mHolder.mOne_video_time.setVisibility(View.GONE);
					mHolder.mItem_readnum.setVisibility(View.GONE);
					mHolder.mitem_create_time.setVisibility(View.VISIBLE);
					mHolder.mOne_item_type.setVisibility(View.GONE);
					mHolder.mOne_item_type2.setVisibility(View.VISIBLE);
					newtypestr(mHolder.mOne_item_type2, model.getNews_type());
				} else {
					mHolder.mOne_video_time.setVisibility(View.GONE);
					mHolder.mItem_readnum.setVisibility(View.GONE);
					mHolder.mitem_create_time.setVisibility(View.VISIBLE);
					mHolder.mOne_item_type.setVisibility(View.VISIBLE);
					mHolder.mOne_item_type2.setVisibility(View.GONE);
				}

				mHolder.mOne_item_title.setText(model.getTitle());
				mHolder.mItem_readnum.setText(model.getViews() + "浏览");
				
				mHolder.mitem_create_time.setText(model.getAddtime());
				newtypestr(mHolder.mOne_item_type, model.getNews_type());
			}

		} else if (picsize >= 3) {
			mHolder.mOne_top_layout.setVisibility(View.GONE);
			mHolder.mTwo_top_layout.setVisibility(View.GONE);
			mHolder.mThree_top_layout.setVisibility(View.VISIBLE);
			mHolder.mAdd_top_layout.setVisibility(View.GONE);
			mHolder.mNopic_top_layout.setVisibility(View.GONE);

			// 多张图
			if (model.getPics() != null) {
				// picsize is at least 3 here, so indices 0 to 2 are in range; any pictures past
				// the third are not shown.
				CityApps
				.getApp()
						.displayImage(activity, mHolder.mThree_item_image_0,
								model.getPics().get(0),
								R.drawable.news_item_bg);
				CityApps
						.getApp()
						.displayImage(activity, mHolder.mThree_item_image_1,
								model.getPics().get(1),
								R.drawable.news_item_bg);
				CityApps
						.getApp()
						.displayImage(activity, mHolder.mThree_item_image_2,
								model.getPics().get(2),
								R.drawable.news_item_bg);
			}

			mHolder.mThree_item_title.setText(model.getTitle());
			mHolder.three_create_time.setText(model.getAddtime());
			newtypestr(mHolder.mThree_item_type, model.getNews_type());
		}

		return view;
	}

	/**
	 * Maps the type code to a label: "1" hides the label but keeps its space, "2", "4" and "5"
	 * show it with text, and "3" sets the text while keeping whatever visibility the caller set.
	 * Any other code leaves the view unchanged, and the method always returns null.
	 */
	private String newtypestr(TextView typetxt, String type) {
		if (type.equals("1")) {
			typetxt.setVisibility(View.INVISIBLE);
		} else if (type.equals("2")) {
			typetxt.setVisibility(View.VISIBLE);
			typetxt.setText("图集");
		} else if (type.equals("3")) {
			typetxt.setText("视频");
		} else if (type.equals("4")) {
			typetxt.setVisibility(View.VISIBLE);
			typetxt.setText("专题");
		} else if (type.equals("5")) {
			typetxt.setVisibility(View.VISIBLE);
			typetxt.setText("直播");
		}
		return null;
	}
	/**
	 * Treats cc_time as seconds since the epoch, multiplying by 1000 in long arithmetic to get the
	 * milliseconds Date expects, then formats the day in the default time zone. A null or
	 * non-numeric string makes Long.valueOf throw NumberFormatException.
	 */
	public static String getStrTime(String cc_time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		long lcc_time=Long.valueOf(cc_time);
		// 例如：cc_time=1291778220
		return sdf.format(new Date(lcc_time*1000));
		}

	/**
	 * Holds the child views of one inflated row; they are filled once in getView and fetched back
	 * from the row's tag, and any field not looked up there stays null.
	 */
	static class ViewHolder {
		private RelativeLayout mItem_layout, mOne_top_layout;

		private ImageView mOne_item_image_0;
		private TextView mOne_video_time;
		private LinearLayout mOne_title_linear;
		private TextView mOne_item_title, mOne_item_type, mOne_item_type2;

		private TextView mItem_content, mItem_readnum,three_create_time,two_create_time,mitem_create_time;

		private LinearLayout mNopic_top_layout;
		private TextView mItem_abstract;
		private TextView mItem_type2;

		private LinearLayout mAdd_top_layout;
		private ImageView mAdd_item_image_0;
		private TextView mAdd_item_title, mAdd_item_type;

		private LinearLayout mTwo_top_layout;
		private ImageView mTwo_item_image_0;
		private TextView mTwo_item_title, mTwo_item_type;

		private LinearLayout mThree_top_layout;
		private ImageView mThree_item_image_0, mThree_item_image_1,
				mThree_item_image_2;
		private TextView mThree_item_title, mThree_item_type;

		private View mItem_divider;

	}


}
