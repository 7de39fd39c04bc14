/*
 * Keeps the water-station list in a static field shared across the process; the setter replaces
 * it, and the getter returns null until it is set.
 */
package util;

import android.content.Context;

import java.util.List;

public class WaterMethod {

    private static Context mContext;

    /*水文站数据*/
    public static List<WaterSiteImp> mWaterSiteimp;

    /*水文站数据*/
    public static List<WaterSiteImp> getWaterSiteimp() {
        return mWaterSiteimp;
    }

    public static void setWaterSiteimp(List<WaterSiteImp> imp) {
        mWaterSiteimp = imp;
    }
}
