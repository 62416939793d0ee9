/*
 * Wraps a Volley request queue in a process-wide singleton that sends GET and POST requests
 * returning text or JSON, and routes every outcome to one shared VolleyResponseListener. Callers
 * must store a RequestQueue with setmQueue before the first request and register a listener. Each
 * reply is wrapped in a ResponseObject that carries the caller's tag and type, so the listener can
 * tell replies apart. There is only one listener slot, so whoever registered last receives the
 * replies of every request still in flight, including requests sent by an earlier screen.
 */
package com.community.httpvolley;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

import org.json.JSONObject;

public class HttpVolley {

	/**
	 * Created lazily by getIntance on first call; the private constructor makes this the only
	 * instance.
	 */
	private static HttpVolley httpVolley = null;
	private HttpVolley() {};
	
	/**
	 * Stays null until setmQueue is called, and every request method adds its request to it.
	 */
	private RequestQueue mQueue = null;
	private VolleyResponseListener volleyResponseListener;
	
	public static HttpVolley getIntance(){
		if (httpVolley == null) {
			httpVolley = new HttpVolley();
		}
		return httpVolley;
	}
	
	public RequestQueue getmQueue() {
		return mQueue;
	}
	public void setmQueue(RequestQueue mQueue) {
		this.mQueue = mQueue;
	}
	public VolleyResponseListener getVolleyResponseListener() {
		return volleyResponseListener;
	}
	public void setVolleyResponseListener(VolleyResponseListener volleyResponseListener) {
		this.volleyResponseListener = volleyResponseListener;
	}
	/**
	 * 设备get方法发送请求
	 * @param url 请求的地址
	 * @param tag 请求标识码
	 */
	public void requestStringGet(final String url,final int tag,final int type){

		// Without a method argument this constructor sends a GET; tag, type and url are captured
		// so the reply can be matched to the call.
		StringRequest request = new StringRequest(url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						ResponseObject responseObject = new ResponseObject(response, tag, type, url);
						volleyResponseListener.onSuccess(responseObject);
						Log.i("lisx", "get请求成功" + response);
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						volleyResponseListener.onFailure(error);
					}
				});

		// The tag also lets the queue cancel this request by tag.
		request.setTag(tag);
		HttpVolley.getIntance().getmQueue().add(request);
	}
	/**
	 * 设置post方法发送请求
	 * @param url 请求的地址
	 * @param tag 请求标识码
	 */
	public void requestStringPost(final String url,final Map<String, String> map,final int tag,final int type){

		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						ResponseObject responseObject = new ResponseObject(response, tag, type, url);
						volleyResponseListener.onSuccess(responseObject);
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						volleyResponseListener.onFailure(error);
					}
				}) {
			// Volley form-encodes the returned pairs as the POST body when the request runs, so
			// later changes to the map passed in are still sent.
			@Override
			protected Map<String, String> getParams() {
				return map;
			}
		};

		request.setTag(tag);
		getIntance().getmQueue().add(request);
	}
	
	/**
	 * get设置JsonObjectRequest请求
	 * @param url 请求的地址
	 * @param tag 请求标识码
	 */
	public void jsonRequestGet(final String url,final int tag,final int type){

		// With a null body this JsonObjectRequest constructor issues a GET; the reply is parsed
		// into a JSONObject before onResponse runs, and a body that is not JSON arrives at
		// onErrorResponse instead.
		JsonObjectRequest objRequest = new JsonObjectRequest(url,null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {

						ResponseObject responseObject = new ResponseObject(response, tag, type, url);
						volleyResponseListener.onSuccess(responseObject);
						System.out.println("----------:"+response);
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						volleyResponseListener.onFailure(error);
					}
				});

		objRequest.setTag(tag);
		getIntance().getmQueue().add(objRequest);
	}
	
	/**
	 * 设置JsonObjectRequest请求
	 * @param url 请求的地址
	 * @param tag 请求标识码
	 */
	public void jsonRequestPost(final String url,final JSONObject jsonObject,final int tag,final int type){

		// A non-null jsonObject makes the same constructor send a POST with that object as the
		// JSON body.
		JsonObjectRequest objRequest = new JsonObjectRequest(url,jsonObject,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {

						ResponseObject responseObject = new ResponseObject(response, tag, type, url);
						volleyResponseListener.onSuccess(responseObject);
						System.out.println("----------:"+response);
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						volleyResponseListener.onFailure(error);
					}
				});

		objRequest.setTag(tag);
		getIntance().getmQueue().add(objRequest);
	}
	
	
	
}
