/*
 * Unchecked exception built from a message, a cause, or both.
 */
package com.mivaza.api.client;

public class LmsRestClientException extends RuntimeException {

	public LmsRestClientException(String message) {
		super(message);
	}

	public LmsRestClientException(String message, Throwable cause) {
		super(message, cause);
	}

	public LmsRestClientException(Throwable cause) {
		super(cause);
	}

}
