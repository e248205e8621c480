/*
 * Parses a JSON string into an instance of clz using a fresh Gson. Any exception, malformed JSON
 * included, is caught and printed, so callers get null instead of the declared JsonSyntaxException
 * and must check for null.
 */
package com.lanrerio.xiangce.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class GsonUtils {

	/**
	 * 利用Gson解析 json
	 * @param jsonResult
	 * @param clz
	 * @return
	 * @throws JsonSyntaxException
	 */
	public static <T> T jsonToBean(String jsonResult,Class<T> clz)throws JsonSyntaxException{
		T t = null;
		try {
            Gson gson = new Gson();
            t = gson.fromJson(jsonResult, clz);
        } catch (Exception e) {
            e.printStackTrace();
        }
		return t;
	}
}
