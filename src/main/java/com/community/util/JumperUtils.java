/*
 * Starts a screen by class, with or without extras. No new-task flag is added, so the Context
 * should be an Activity.
 */
package com.community.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转
 */
public class JumperUtils {

	public static void JumpTo(Context context, Class<?> cls) {
		context.startActivity(new Intent(context, cls));
	}

	/**
	 * The bundle becomes the Intent's extras, so the started screen reads it from getExtras().
	 */
	public static void JumpTo(Context context, Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(context, cls);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
}
