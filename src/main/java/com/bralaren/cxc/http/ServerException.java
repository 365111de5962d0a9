/*
 * Checked exception whose message AbsHttpAsyncTask puts into a status-18 server-error text.
 */
package com.bralaren.cxc.http;

public class ServerException extends Exception {

	private static final long serialVersionUID = 1L;

	public ServerException() {
		super();
	}

	public ServerException(final String msg) {
		super(msg);
	}

}
