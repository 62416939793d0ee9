/*
 * Serializes any object to indented, multi-line JSON text through fastjson's PrettyFormat feature.
 */
package com.community.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

public class FastJsonUtils {

	/** 对象转成格式化的 JSON 字符串 */
	public static String convert2FormatJSONString(Object object) {
		return JSON.toJSONString(object, SerializerFeature.PrettyFormat);
	}
}
