/*
 * Carries the outcome of one HTTP call: body bytes, a status (0 for success), the announced
 * content length, the content type and an error message that defaults to an empty string.
 */
package com.fenvovel.audio.client;

public class HttpResult {
	/**
	 * These share the status int with HTTP codes, server return bytes and ResourceServiceClient's
	 * codes, so values overlap: 2 is both NULL_DATA and HTTP_CONN_RESET, 3 both NO_LEN_HEADER and
	 * ILLEGAL_HOST.
	 */
	public static final byte LEN_NOT_MATCH = 1;
	public static final byte NULL_DATA = 2;
	public static final byte NO_LEN_HEADER = 3;
	private byte[] data;
	private int status;
	private String errorMessage;
	private int contentLength;
	private String contentType;
	
	public HttpResult ( byte[] data, int status, int contentLength, String contentType ) {
		this(data, status, contentLength, contentType, "");
	}
	
	public HttpResult ( byte[] data, int status, int contentLength, String contentType, String errorMessage ) {
		this.data = data;
		this.status = status;
		this.contentLength = contentLength;
		this.contentType = contentType;
		this.errorMessage = errorMessage;
	}

	public byte[] getData() {
		return data;
	}
	
	public int getStatus() {
		return status;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}

	public int getContentLength() {
		return contentLength;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentLength(int contentLength) {
		this.contentLength = contentLength;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
