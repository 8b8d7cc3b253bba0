package com.cynetia.D10.funny.odd.curious.facebook.youtube.net;

/**
 * The server answered, but not with a success.
 */
public class ResponseException extends Exception {
	private static final long serialVersionUID = 1L;

	public ResponseException(String message) {
		super(message);
	}
}
