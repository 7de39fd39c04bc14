/*
 * Feeds a ListView from a list of string maps. setItems swaps in the list reference, getCount
 * reports its size, and getView fills one recycled or new row from the map at that position.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jycitywater.R;

import java.util.List;
import java.util.Map;

/** 缴费网点列表，每行为 sitetitle、distance、siteaddress、sitetel 与 isNear */
public class WaterSiteadapter extends BaseAdapter {
	private final LayoutInflater inflater;
	/**
	 * Held by reference, not copied, and null until setItems runs; getCount then reports 0 so the
	 * list asks for no rows.
	 */
	private List<Map<String, String>> items;

	public WaterSiteadapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void setItems(List<Map<String, String>> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Map<String, String> getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so ids stay stable only while the list order does.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Only a null view needs inflating; a recycled row already holds the layout, and
		// attachToRoot is false because the ListView attaches rows itself.
		if (view == null)
			view = inflater.inflate(R.layout.water_site_item, parent, false);
		Map<String, String> item = getItem(position);
		((TextView) view.findViewById(R.id.site_name)).setText(item.get("sitetitle"));
		((TextView) view.findViewById(R.id.site_distance)).setText(item.get("distance"));
		((TextView) view.findViewById(R.id.site_address)).setText(item.get("siteaddress"));
		((TextView) view.findViewById(R.id.site_tel)).setText(item.get("sitetel"));
		// Only the exact string true shows the marker; null, a missing key or any other value uses
		// GONE, so the marker takes no space.
		view.findViewById(R.id.site_near).setVisibility(
				"true".equals(item.get("isNear")) ? View.VISIBLE : View.GONE);
		return view;
	}
}
