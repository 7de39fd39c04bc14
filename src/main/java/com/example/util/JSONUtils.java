/*
 * Parses JSON into the full generic type the TypeToken captures, using a new Gson each call.
 */
package com.example.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class JSONUtils {
	public static <T> T fromJson(String json, TypeToken<T> type) {
		return new Gson().fromJson(json, type.getType());
	}
}
