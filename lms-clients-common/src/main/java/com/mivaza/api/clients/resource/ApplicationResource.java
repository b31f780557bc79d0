/*
 * Marker JAX-RS interface; every resource extending it produces and consumes JSON.
 */
package com.mivaza.api.clients.resource;

import javax.ws.rs.Consumes;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public interface ApplicationResource {
}
