package com.mivaza.api.client;

import com.sun.net.httpserver.HttpServer;

import java.net.URI;
import java.net.URISyntaxException;

import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;

import lms.standin.StandInServer;
import org.codehaus.jackson.jaxrs.JacksonJsonProvider;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Starts the stand-in LMS server on a free loopback port for a test class, and builds clients for
 * it the way a caller of the library does.
 */
public abstract class StandInTestSupport {
    protected static final String TOKEN = "tester";

    private static HttpServer server;
    protected static int port;

    @BeforeClass
    public static void startStandIn() {
        // Port 0 makes the system pick a free port, so parallel runs do not clash; the bound port
        // is read back on the next line.
        server = StandInServer.start(URI.create("http://localhost:0/lms/"));
        port = server.getAddress().getPort();
    }

    @AfterClass
    public static void stopStandIn() {
        // A delay of 0 stops at once, without waiting for exchanges still in progress.
        server.stop(0);
    }

    static class TestClientBuilder extends LmsRestClientBuilder<TestClientBuilder, LmsRestClient> {
        @Override
        protected TestClientBuilder self() {
            return this;
        }

        @Override
        public LmsRestClient build() {
            try {
                return createLmsClient(true);
            } catch (URISyntaxException e) {
                // build() declares no checked exception, so the URI error is rethrown wrapped.
                throw new LmsRestClientException(e);
            }
        }
    }

    static class PrefixRemovingErrorHandler extends BasicClientResponseErrorHandler {
        @Override
        protected String removeResponseCodePrefix(String code) {
            // Only a leading "LMS-" is removed, e.g. "LMS-404" becomes "404"; other codes pass
            // unchanged.
            return code.replaceFirst("^LMS-", "");
        }
    }

    static TestClientBuilder builder(ClientResponseErrorHandler errorHandler) {
        return new TestClientBuilder().protocol("http").host("localhost").port(port).applicationContext("/lms")
                .registerClientComponent(JacksonJsonProvider.class).errorHandler(errorHandler)
                .loginHandler(() -> TOKEN);
    }

    protected final LmsRestClient lms = builder(new PrefixRemovingErrorHandler()).build();

    /**
     * A request through the client's own JAX-RS Client, with the token header, for the PUT and
     * DELETE calls that LmsRestClient does not send.
     */
    protected Invocation.Builder request(String resource) {
        return lms.getRequest(lms.client, lms.uri + resource);
    }

    protected <T> T put(String resource, Object body, Class<T> returnedType) {
        return request(resource).put(Entity.json(body), returnedType);
    }

    protected <T> T delete(String resource, Class<T> returnedType) {
        return request(resource).delete(returnedType);
    }
}
