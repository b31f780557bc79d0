/*
 * Collects host, scheme, port, context path, client components and handlers through chained
 * setters. createLmsClient then registers each component on one JAX-RS client and builds an
 * LmsRestClient around the assembled URI. The self-typed parameter T lets a subclass's setters
 * keep chaining, while each subclass's build decides the product type S.
 */
package com.mivaza.api.client;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.core.UriBuilder;

public abstract  class LmsRestClientBuilder<T extends LmsRestClientBuilder<T, S>, S> {
	protected String host;
	// http or https
	protected String protocol;
	protected String applicationContext;
	/**
	 * Left at -1 when never set, so the URI carries no port.
	 */
	protected int port = -1;
	protected List<Class<?>> components = new ArrayList<Class<?>>();
	/**
	 * Created along with the builder and shared by every LmsRestClient it creates; each
	 * createLmsClient call registers the component list on this same instance.
	 */
	private Client client = ClientBuilder.newClient();
	private ClientResponseErrorHandler errorHandler;
	private ClientLoginHandler loginHandler;

	protected LmsRestClientBuilder() {
	}

	protected abstract T self();

	public abstract S build();

	public T errorHandler(ClientResponseErrorHandler errorHandler) {
		this.errorHandler = errorHandler;
		return self();
	}

	public T loginHandler(ClientLoginHandler loginHandler) {
		this.loginHandler = loginHandler;
		return self();
	}

	public T host(String host) {
		this.host = host;
		return self();
	}

	public T protocol(String protocol) {
		this.protocol = protocol;
		return self();
	}

	public T registerClientComponent(Class<?> component) {
		this.components.add(component);
		return self();
	}

	public T applicationContext(String applicationContext) {
		this.applicationContext = applicationContext;
		return self();
	}

	public T port(int port) {
		this.port = port;
		return self();
	}

	/**
	 * applicationContext becomes the path. With the port left at -1, scheme, host and context
	 * alone yield a URI with no port part.
	 */
	protected URI getUri() throws URISyntaxException {
		UriBuilder uriBuilder = UriBuilder.fromPath(applicationContext)
			.port(port)
			.scheme(protocol)
			.host(host);

		return uriBuilder.build();
	}

	protected LmsRestClient createLmsClient(boolean authEnabled) throws URISyntaxException {
		for (Class<?> component : components) {
			client.register(component);
		}
		return new LmsRestClient(getUri(), client, errorHandler, loginHandler, authEnabled);
	}
}
