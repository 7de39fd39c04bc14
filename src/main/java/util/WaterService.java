/*
 * Posts lat, lon, distance and platform 2 to the wateraffairs/wangdian endpoint and parses the
 * JSON reply into a BaseDataModel of WaterSiteImp items.
 */
package util;

import android.util.Log;

import com.example.model.BaseDataModel;
import com.example.mylib.base.Constant;
import com.example.util.HttpClientUtil;
import com.example.util.JSONUtils;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

public class WaterService {

    public static BaseDataModel<List<WaterSiteImp>> getWaterSites(String Lat, String Lng, String distance) {
        HashMap<String, String> PostData = new HashMap<String, String>();
        PostData.put("lat", Lat);
        PostData.put("lon", Lng);
        PostData.put("distance", distance);
        PostData.put("platform", "2");
        BaseDataModel model = null;
        try {
            String Content = HttpClientUtil.executePost(Constant.IP + "serviceapi/wateraffairs/wangdian", PostData);
            // The anonymous TypeToken subclass carries the nested generic type into the parse.
            model = JSONUtils.fromJson(Content,
                    new TypeToken<BaseDataModel<List<WaterSiteImp>>>() {
                    });
        } catch (Exception e) {
            // A failure in the post or the parse is only logged, leaving null as the result.
            Log.v("TAG", e.getMessage() + "");
        }
        return model;
    }

}
