// Stand-in for xUtils 2's HttpException: a failed download, with the reason.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

	/**
	 * Keeps only a message and cause; xUtils 2's HttpException also carries a code, read with
	 * getExceptionCode, holding the HTTP status.
	 */
	public HttpException(String message, Throwable cause) {
		super(message, cause);
	}
}
