package com.fenvovel.audio.client;

/**
 * Result of ResourceServiceClient.getAudio. Status 0 means data holds the body.
 */
public class AudioStatus {
	private int statusCode;
	private byte[] data;

	public AudioStatus() {
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
}
