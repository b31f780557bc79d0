/*
 * Carries an HTTP status together with the server's application error code, message and reason,
 * and formats one text from them. The status-only constructor leaves those three fields null.
 */
package com.mivaza.api.client;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;

public class LmsWebAppException extends WebApplicationException {
	protected String appErrorCode;
	protected String reason;
	protected String message;

	public LmsWebAppException(Response.StatusType status) {
		super("Unknown server error", status.getStatusCode());
	}

	public LmsWebAppException(Response.StatusType status, String appErrorCode, String message, String reason) {
		super(computeExceptionMessage(status, appErrorCode, message, reason), status.getStatusCode());
		this.reason = reason;
		this.message = message;
		this.appErrorCode = appErrorCode;
	}

	private static String computeExceptionMessage(Response.StatusType status, String appErrorCode, String message, String reason) {
		return "HTTP " + status.getStatusCode() + " " + status.getReasonPhrase() + " , App error code:" + appErrorCode + " , message:" + message + " , reason:" + reason;
	}

	public Response.Status getStatus(){
		// Response.Status.fromStatusCode returns null for codes that the enum does not list.
		return Response.Status.fromStatusCode(super.getResponse().getStatus());
	}

	public String getErrorMessage() {
		return computeExceptionMessage(super.getResponse().getStatusInfo(), appErrorCode, message, reason);
	}

	public String getAppErrorCode() {
		return appErrorCode;
	}

	public String getReason() {
		return reason;
	}

	/**
	 * Returns the server's message field rather than the superclass text, so it is null after the
	 * status-only constructor.
	 */
	@Override
	public String getMessage() {
		return message;
	}
}
