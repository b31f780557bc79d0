package com.mivaza.api.client;

import java.io.Serializable;

import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClientResponseDefaultErrorHandler implements ClientResponseErrorHandler {
	private static final Logger logger = LoggerFactory.getLogger(ClientResponseDefaultErrorHandler.class);


	/**
	 * Returns the body read as the requested type only for status 200.
	 */
	@SuppressWarnings("unchecked")
	public <T> T handleGetResponse(Invocation.Builder request, Class<T> entityType) {
		Response response = request.accept(MediaType.APPLICATION_JSON_TYPE).get();
		logger.info("got Response status:[" + response.getStatus() + "]");
		// Any non-200 status closes the response without reading the body, so server error details
		// are not passed on.
		if(response.getStatus() != Response.Status.OK.getStatusCode()) {
			Response.StatusType status = response.getStatusInfo();
			response.close();
			throw new LmsWebAppException(status);
		}
		return response.readEntity(entityType);
	}

	/**
	 * Sends the body as JSON and returns the answer read as the requested type only for status 200.
	 */
	@Override
	public <T> T handlePostResponse(Invocation.Builder request, Serializable requestBody, Class<T> expectedReturnType) {
		Response response = request.accept(MediaType.APPLICATION_JSON_TYPE)
				.post(Entity.entity(requestBody, MediaType.APPLICATION_JSON_TYPE));
		logger.info("got Response status:[" + response.getStatus() + "]");
		if(response.getStatus() != Response.Status.OK.getStatusCode()) {
			response.close();
			throw new LmsWebAppException(response.getStatusInfo());
		}
		return response.readEntity(expectedReturnType);
	}
}
