/*
 * Immutable result of one request: the body, the tag given when it was sent, the request type and
 * the url. Listeners compare getTag to tell replies apart, because one listener receives every
 * reply.
 */
package com.community.httpvolley;

public class ResponseObject {

	private Object object;// String or JSONObject
	private int tag;
	private int requestType;
	private String url;

	public ResponseObject(Object object, int tag, int requestType, String url) {
		this.object = object;
		this.tag = tag;
		this.requestType = requestType;
		this.url = url;
	}

	public Object getObject() {
		return object;
	}

	public int getTag() {
		return tag;
	}

	public int getRequestType() {
		return requestType;
	}

	public String getUrl() {
		return url;
	}
}
