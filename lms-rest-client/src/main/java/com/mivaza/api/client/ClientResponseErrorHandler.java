/*
 * Contract for sending a prepared GET or POST request and returning its body read as the expected
 * type.
 */
package com.mivaza.api.client;

import java.io.Serializable;

import javax.ws.rs.client.Invocation;

public interface ClientResponseErrorHandler {
    <T> T handleGetResponse(Invocation.Builder request, Class<T> expectedReturnType);

    <T> T handlePostResponse(Invocation.Builder request, Serializable requestBody, Class<T> responseBody);
}
