/*
 * Logs every response from a JAX-RS client whose status is not 200 and turns it into an
 * LmsWebAppException. A response with a body is read as a ResponseMessage, and its code, message
 * and reason are thrown with a 502 status. A response without a body is thrown with the status it
 * arrived with. All three logError overloads end in one logger call.
 */
package com.mivaza.api.client.providers;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.mivaza.api.client.LmsWebAppException;
import com.mivaza.api.clients.ResponseMessage;

import java.io.IOException;

import javax.ws.rs.client.ClientRequestContext;
import javax.ws.rs.client.ClientResponseContext;
import javax.ws.rs.client.ClientResponseFilter;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Provider
public class ErrorResponseFilter implements ClientResponseFilter {

    private static final Logger logger = LoggerFactory.getLogger(ErrorResponseFilter.class);

    private static ObjectMapper mapper = new ObjectMapper();

    public void filter(ClientRequestContext requestContext, ClientResponseContext responseContext) throws IOException {
        // Only exactly 200 passes, so other success codes such as 201 or 204 are also thrown as
        // errors.
        if(responseContext.getStatus() != Response.Status.OK.getStatusCode()) {
            Response.StatusType status = responseContext.getStatusInfo();
            if(responseContext.hasEntity()) {
                // If the body is not valid JSON for ResponseMessage, Jackson's IOException leaves
                // the filter instead of an LmsWebAppException.
                ResponseMessage error = mapper.readValue(responseContext.getEntityStream(), ResponseMessage.class);
                logError(status,error.getCode(), error.getMessage(), error.getReason());
                throw new LmsWebAppException(Response.Status.BAD_GATEWAY,error.getCode(),error.getMessage(),error.getReason());
            } else {
                logError(status);
                throw new LmsWebAppException(status);
            }
        }
    }

    private void logError(Response.StatusType status) {
        logError("Status:" + status.getStatusCode() + " " + status.getReasonPhrase() + "\n");
    }

    private void logError(Response.StatusType status, String appCode, String message, String reason) {
        // Appends the application fields below the status line, one per line.
        logError("Status:" + status.getStatusCode() + " " + status.getReasonPhrase() + "\n" +
                 "App Code:" + appCode + "\n" +
                 "Message:" + message + "\n" +
                 "Reason:" + reason);
    }

    private void logError(String message) {
        logger.error("Client received error.[" + message +"]");
    }
}
