/*
 * Shows messages through one shared Toast, created on the first call from the context passed then
 * and reused afterwards. A new message therefore replaces the text of the toast already on screen
 * instead of queuing another toast.
 */
package com.community.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
	private static Toast toast;
	public static void makeTextShort(Context context,String content){
		if (toast==null){
			toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
		}
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setText(content);
		toast.show();
	}
	public static void makeTextShort(Context context,int content){
		if (toast==null){
			toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
		}
		toast.setDuration(Toast.LENGTH_SHORT);

		// This overload takes a string resource id.
		toast.setText(content);
		toast.show();
	}


	public static void makeTextLong(Context context,String content){
		if (toast==null){
			toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
		}
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setText(content);
		toast.show();
	}
	public static void makeTextLong(Context context,int content){
		if (toast==null){
			toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
		}
		toast.setDuration(Toast.LENGTH_SHORT);

		toast.setText(content);
		toast.show();
	}

}
