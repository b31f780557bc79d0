/*
 * Builds JAX-RS requests by appending a resource path, an optional id and query parameters to a
 * base URI, then hands GET and POST calls to a ClientResponseErrorHandler for status checks and
 * body reading. Every request passes through the four-argument getRequest, which adds the token
 * header when auth is on for that call. The token comes from a one-entry Guava cache that drops it
 * nine minutes after it is written, so the next authenticated request logs in again. getById skips
 * the error handler and reads the body itself.
 */
package com.mivaza.api.client;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.io.Serializable;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.MediaType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LmsRestClient {

	private static final Logger logger = LoggerFactory.getLogger(LmsRestClient.class);

	/**
	 * Serves both as the HTTP header name and as the cache key.
	 */
	public static String AUTH_TOKEN = "AUTH-TOKEN";
	protected URI uri;
	protected Client client;
	protected ClientResponseErrorHandler clientResponseErrorHandler;
	/**
	 * One entry is enough because authHeader stores only the AUTH_TOKEN key.
	 */
	protected Cache<String, String> loginSession = CacheBuilder.newBuilder()
		.concurrencyLevel(4).maximumSize(1)
		.expireAfterWrite(9, TimeUnit.MINUTES).build();

	/**
	 * Default for calls that pass no flag of their own; the constructor always overwrites it.
	 */
	private boolean authEnabled = true;
	private ClientLoginHandler loginHandler;

	public LmsRestClient(URI uri, Client client, ClientResponseErrorHandler clientResponseErrorHandler, ClientLoginHandler loginHandler, boolean authEnabled) {
		this.uri = uri;
		this.client = client;
		this.clientResponseErrorHandler = clientResponseErrorHandler;
		this.loginHandler = loginHandler;
		this.authEnabled = authEnabled;
	}

	public <T> T post(Serializable subject, Class<T> returnedType, String resource, boolean authEnabled) {
		// Plain string concatenation: a base ending in /app and a resource "/users" give
		// /app/users, so the resource has to carry its own leading slash.
		String uriPath = uri.toString() + resource;
		Invocation.Builder request = getRequest(client, uriPath, authEnabled);
		logger.info("Sending post request to '" + uriPath + "' with type:"
			+ subject.getClass() + ". expected return type:" + returnedType);
		return clientResponseErrorHandler.handlePostResponse(request, subject, returnedType);
	}

	public <T> T post(Serializable subject, Class<T> returnedType, String resource) {
		return post(subject, returnedType, resource, authEnabled);
	}

	public <T> T get(Class<T> returnedType, String resource) {
		return get(returnedType, resource, new HashMap<String, String>());
	}

	public <T> T get(Class<T> returnedType, String resource, Map<String, String> parameters) {
		String uriPath = uri.toString() + resource;
		Invocation.Builder request = getRequest(client, uriPath, parameters);
		logger.debug("Sending get request to '" + uriPath
			+ "' expected return type:" + returnedType);
		return handleGetResponse(request, returnedType);
	}

	public <T> T getById(Class<T> returnedType, String resource, String id) {
		return getById(returnedType, resource, id, new HashMap<String, String>());
	}

	public <T> T getById(Class<T> returnedType, String resource, String id, Map<String, String> parameters) {
		String uriPath = uri.toString() + resource + "/" + id;
		Invocation.Builder request = getRequest(client, uriPath, parameters);
		logger.debug("Sending get by id(" + id + ") request to '" + uriPath
			+ "' expected return type:" + returnedType);
		// Unlike get, this reads the body through JAX-RS directly, so a non-2xx status raises a
		// standard WebApplicationException subtype rather than LmsWebAppException.
		return request.accept(MediaType.APPLICATION_JSON_TYPE).get(returnedType);
	}

	protected Invocation.Builder getRequest(Client client, String path) {
		return getRequest(client, path, new HashMap<String, String>(), authEnabled);
	}

	protected Invocation.Builder getRequest(Client client, String path, boolean overrideAuthEnabled) {
		return getRequest(client, path, new HashMap<String, String>(), overrideAuthEnabled);
	}

	protected Invocation.Builder getRequest(Client client, String path, Map<String, String> urlParams) {
		return getRequest(client, path, urlParams, authEnabled);
	}

	protected Invocation.Builder getRequest(Client client, String path, Map<String, String> urlParams, boolean overrideAuthEnabled) {
		WebTarget webTarget = client.target(path);
		for (Map.Entry<String, String> requestParam : urlParams.entrySet()) {
			// queryParam returns a new target, so the result has to be reassigned or the parameter
			// is lost.
			webTarget = webTarget.queryParam(requestParam.getKey(), requestParam.getValue());
		}
		Invocation.Builder request = webTarget.request();
		if (overrideAuthEnabled) {
			authHeader(request);
		}
		logger.info("request URI:[" + webTarget.getUri() + "]");
		return request;
	}

	// Uses the cached token, logging in again when it has expired
	protected Invocation.Builder authHeader(Invocation.Builder request) {
		String token = loginSession.getIfPresent(AUTH_TOKEN);
		// A null login result is not cached, so the next authenticated request tries to log in
		// again; header with a null value then sends no token header at all.
		if (token == null) {
			logger.trace("Renewing token...");
			token = loginHandler.login();
			if (token == null) {
				logger.error("Failed to renew token");
			} else {
				loginSession.put(AUTH_TOKEN, token);
				logger.trace("Token successfully renewed");
			}
		}
		request.header(AUTH_TOKEN, token);
		return request;
	}

	/**
	 * Protected hook through which every get call routes its response; overriding it changes get
	 * but not getById.
	 */
	protected <T> T handleGetResponse(Invocation.Builder request, Class<T> entityType) {
		return clientResponseErrorHandler.handleGetResponse(request, entityType);
	}

	/**
	 * Takes effect for later requests only, since each call reads uri and client when it builds
	 * its path.
	 */
	public void setUri(URI uri) {
		this.uri = uri;
	}

	public void setClient(Client client) {
		this.client = client;
	}
}
