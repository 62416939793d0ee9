// Stand-in for the WeChat SDK's SendMessageToWX, which no registry serves: the request that shares a message.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {
	public static class Req extends BaseReq {
		public WXMediaMessage message;
		public int scene;
	}
}
