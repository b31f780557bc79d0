/*
 * Sends GET or POST requests that ask for JSON, and turns any status other than 200 into an
 * LmsWebAppException before the body is read as the caller's type. Both request methods log the
 * status through isErrorResponse. handleErrorResponse then either reads a JSON ResponseMessage
 * body into the exception's code, message and reason, or closes the response and throws with the
 * status alone. Subclasses supply removeResponseCodePrefix to reshape the server's error code.
 */
package com.mivaza.api.client;

import com.mivaza.api.clients.ResponseMessage;

import java.io.Serializable;

import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BasicClientResponseErrorHandler implements ClientResponseErrorHandler {
    private static final Logger logger = LoggerFactory.getLogger(BasicClientResponseErrorHandler.class);


    public <T> T handleGetResponse(Invocation.Builder request, Class<T> entityType) {
        Response response = request.accept(MediaType.APPLICATION_JSON_TYPE).get();
        if (isErrorResponse(response)) {
            handleErrorResponse(response);
        }
        return response.readEntity(entityType);
    }

    public <T> T handlePostResponse(Invocation.Builder request, Serializable requestBody, Class<T> responseBody) {
        Response response = request.accept(MediaType.APPLICATION_JSON_TYPE)
                .post(Entity.entity(requestBody, MediaType.APPLICATION_JSON_TYPE));
        if (isErrorResponse(response)) {
            handleErrorResponse(response);
        }
        return response.readEntity(responseBody);
    }

    private boolean isErrorResponse(Response response) {
        logger.info("received response from server[{}, {}]", response.getStatus(), response.getStatusInfo().getReasonPhrase());
        // Only 200 counts as success, so a 201 or 204 also takes the error path.
        return response.getStatus() != Response.Status.OK.getStatusCode();
    }

    private void handleErrorResponse(Response response) {
        Response.StatusType status = response.getStatusInfo();
        // The body is read only when it is present and JSON-compatible; otherwise the response is
        // closed here because nothing else will consume it.
        if (response.hasEntity() && MediaType.APPLICATION_JSON_TYPE.isCompatible(response.getMediaType())) {
            ResponseMessage responseMessage = response.readEntity(ResponseMessage.class);
            throw new LmsWebAppException(status,
                    removeResponseCodePrefix(responseMessage.getCode()),
                    responseMessage.getMessage(),
                    responseMessage.getReason());
        } else {
            response.close();
            throw new LmsWebAppException(status);
        }
    }


    /**
     * Applied to the server's code before it is stored in the thrown exception.
     */
    protected abstract String removeResponseCodePrefix(String code);
}
