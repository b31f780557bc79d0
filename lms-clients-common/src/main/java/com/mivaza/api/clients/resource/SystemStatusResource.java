/*
 * JSON resource with a single GET endpoint reporting system status.
 */
package com.mivaza.api.clients.resource;

import javax.ws.rs.GET;
import javax.ws.rs.core.Response;

public interface SystemStatusResource extends ApplicationResource {
    @GET
    Response getStatus();
}
