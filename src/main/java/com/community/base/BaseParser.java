package com.community.base;

import org.json.JSONException;

/**
 * 解析基类
 */
public abstract class BaseParser<T> {

	/**
	 * 解析json
	 */
	public abstract T parseJSON(String json) throws JSONException;

}
