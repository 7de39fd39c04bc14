/*
 * Blocking form-POST helper for the backend. executePost URL-encodes the map, sends it, and reads
 * the whole reply as UTF-8 text. postForData prefixes Constant.IP, parses the reply into
 * BaseDataModel and returns only its data. Both do network I/O, so they must run off the main
 * thread.
 */
package com.example.util;

import android.util.Log;

import com.example.model.BaseDataModel;
import com.example.mylib.base.Constant;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpClientUtil {
	/** 以表单方式 POST，返回应答正文 */
	public static String executePost(String url, Map<String, String> params) throws IOException {
		StringBuilder body = new StringBuilder();
		// Each key and value is encoded on its own and the pairs are joined with & in map
		// iteration order. For example, phone=1 and password "a b" give phone=1&password=a+b,
		// though a HashMap may order them either way.
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (body.length() > 0)
				body.append('&');
			body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(e.getValue(), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// A connect or read that takes longer than 10 seconds throws an IOException, which
		// postForData turns into null.
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = conn.getOutputStream()) {
			out.write(body.toString().getBytes("UTF-8"));
		}
		// HttpURLConnection throws here for status 400 and above, so error replies also end as
		// exceptions.
		try (InputStream in = conn.getInputStream()) {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			// read returns -1 at end of stream, so the > 0 test stops the loop there.
			for (int n; (n = in.read(b)) > 0;)
				buf.write(b, 0, n);
			return buf.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	/** POST 到 Constant.IP + path，取应答的 data；出错时为 null */
	public static <T> T postForData(String path, Map<String, String> params,
			TypeToken<BaseDataModel<T>> type) {
		try {
			// Gson returns null for an empty body, which gives null here. Bad JSON or any other
			// exception is logged and also gives null, so callers see the same null for every
			// failure and for a null data field.
			BaseDataModel<T> m = JSONUtils.fromJson(executePost(Constant.IP + path, params), type);
			return m == null ? null : m.getData();
		} catch (Exception e) {
			Log.v("TAG", e + "");
			return null;
		}
	}
}
