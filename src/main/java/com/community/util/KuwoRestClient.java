/*
 * Static front for one shared AsyncHttpClient. get and post first check the network: when it is
 * down they toast and return false, otherwise they start the request and return true. Requests
 * started with a context can later be cancelled together through cancel.
 */
package com.community.util;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class KuwoRestClient {
  private static AsyncHttpClient client = new AsyncHttpClient();

  public static boolean get(String url, Context context, AsyncHttpResponseHandler responseHandler) {
	  if(NetworkUtil.isNetworkValidate(context)){
		  client.get(context, url, null, responseHandler);
		  return true;
	  }else{
		  ToastUtils.makeTextShort(context, "无法获取网络，请检查网络是否连接！");
		  return false;
	  }
  }

  /**
   * Skips the network check and passes no context, so cancel for a context does not reach this
   * request.
   */
  public static void delete(String path, AsyncHttpResponseHandler responseHandler) {
    client.delete(path, responseHandler);
  }

  public static void cancel(Context context, boolean mayInterruptIfRunning) {
    client.cancelRequests(context, mayInterruptIfRunning); 
  }
  public static boolean post(String path, RequestParams params,  Context context, AsyncHttpResponseHandler responseHandler) {
	  if(NetworkUtil.isNetworkValidate(context)){
		  client.post(context, path , params, responseHandler);
		  return true;
	  }else{
		  ToastUtils.makeTextShort(context, "无法获取网络，请检查网络是否连接！");
		  return false;
	  }
  }
  
}
