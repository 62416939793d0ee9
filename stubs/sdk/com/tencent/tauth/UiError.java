// Stand-in for the QQ SDK's UiError, which no registry serves: an error reported to an IUiListener.
package com.tencent.tauth;

public class UiError {
	public int errorCode;
	public String errorMessage;
	public String errorDetail;
}
