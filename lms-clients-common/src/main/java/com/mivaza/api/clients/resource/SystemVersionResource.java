/*
 * JSON resource with a single GET endpoint returning the version.
 */
package com.mivaza.api.clients.resource;

import javax.ws.rs.GET;
import javax.ws.rs.core.Response;

public interface SystemVersionResource extends ApplicationResource {
    @GET
    Response get();
}
