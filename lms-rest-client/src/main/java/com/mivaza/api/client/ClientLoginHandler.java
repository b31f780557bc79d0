package com.mivaza.api.client;

/**
 * Supplies the token LmsRestClient sends in its AUTH-TOKEN header.
 */
public interface ClientLoginHandler {
    /**
     * Return login token if succesfull otherwise null
     */
    public String login();
}
