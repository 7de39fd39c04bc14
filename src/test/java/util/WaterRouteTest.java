/*
 * Robolectric test of WaterSiteLineActivity, the route screen, opened on site 1 of the shared
 * SITES list. A mode click before any fix only toasts the missing location. After TestServer feeds
 * a fix, each mode button takes the cursor colour and draws a polyline from the fix to the site,
 * while the other buttons revert to grey. A fix on the site itself yields no route, a toast and a
 * null overlay. The locate button's extra location listener is released on destroy.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioButton;

import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.example.jycitywater.R;
import com.example.jycitywater.TestServer;
import com.example.jycitywater.WaterScreensTest;
import com.example.jycitywater.WaterSiteLineActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WaterRouteTest {
	@Test
	public void eachModePlansFromTheFixToTheChosenSite() {
		WaterMethod.setWaterSiteimp(WaterScreensTest.sites());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaterSiteLineActivity.class).putExtra("num", 1);
		ActivityController<WaterSiteLineActivity> c = Robolectric.buildActivity(WaterSiteLineActivity.class, intent).setup();
		WaterSiteLineActivity a = c.get();
		a.findViewById(R.id.driving_button).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("未获得地理位置信息"));
		// The fix's longitude is 120.5853 and site 1 lies at 120.5927, so the line's first point
		// is the fix and its second is the site.
		TestServer.feedLocation(31.2989, 120.5853);
		int cursor = a.getResources().getColor(R.color.cursor);
		for (int id : new int[] { R.id.driving_button, R.id.transit_button, R.id.walking_button }) {
			RadioButton mode = a.findViewById(id);
			mode.performClick();
			assertEquals(cursor, mode.getCurrentTextColor());
			List<LatLng> line = ((Polyline) a.mRouteOverlay).getPoints();
			assertEquals(120.5853, line.get(0).longitude, 1e-9);
			assertEquals(120.5927, line.get(1).longitude, 1e-9);
		}
		// After the loop, walking is selected, so driving has reverted to the unselected colour
		// 0xff666666.
		assertEquals(0xff666666, ((RadioButton) a.findViewById(R.id.driving_button)).getCurrentTextColor());

		// These are the same coordinates as site 1 (31.2989, 120.5927), so planning finds nothing
		// and the previous overlay is cleared.
		TestServer.feedLocation(31.2989, 120.5927);
		a.findViewById(R.id.driving_button).performClick();
		assertEquals("抱歉，未找到结果", ShadowToast.getTextOfLatestToast());
		assertNull(a.mRouteOverlay);

		a.findViewById(R.id.ui_show_localLine_bt).performClick();
		assertEquals(2, TestServer.locationListeners());
		c.destroy();
		assertEquals(1, TestServer.locationListeners());
	}
}
