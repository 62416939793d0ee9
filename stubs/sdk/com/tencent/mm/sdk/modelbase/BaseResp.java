// Stand-in for the WeChat SDK's BaseResp, which no registry serves: the WeChat client's answer to a request.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
	public int errCode;
	public String transaction;

	public interface ErrCode {
		int ERR_OK = 0;
	}
}
