package com.fenvovel.audio.client;

/**
 * Holder that HttpClientHelper fills with the reason a call failed.
 */
public class StatusCode {
	private int errCode;

	public StatusCode() {
	}

	public int getErrCode() {
		return errCode;
	}

	public void setErrCode(int errCode) {
		this.errCode = errCode;
	}
}
