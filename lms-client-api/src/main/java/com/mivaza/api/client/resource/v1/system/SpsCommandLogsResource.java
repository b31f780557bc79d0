package com.mivaza.api.client.resource.v1.system;

import com.mivaza.api.clients.resource.ApplicationResourceBase;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.core.Response;

/**
 * Device command log API
 *
 */
public interface SpsCommandLogsResource extends ApplicationResourceBase {

    /**
     * Returns the command log for a given command {id}
     */
    @Path("/{id}")
    @GET
    Response SpsCommandLog(@PathParam("id") String cmdId);


}
