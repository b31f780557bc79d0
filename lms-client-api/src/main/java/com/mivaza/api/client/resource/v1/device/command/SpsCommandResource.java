package com.mivaza.api.client.resource.v1.device.command;

import com.mivaza.api.client.model.device.command.SpsBaseCommand;
import com.mivaza.api.clients.resource.ApplicationResource;

import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.core.Response;

/**
 * Device control API
 *
 */
public interface SpsCommandResource extends ApplicationResource {

    /**
     * Executes a device control command on the given SPS
     */
    @POST
    @Path("/{id}")
    Response executeSpsCommand(@PathParam("id") String spsId, SpsBaseCommand spsBaseCommand);

    /**
     * Update existing device control with new additional conditions
     */
    @PUT
    @Path("/{id}")
    Response overrideSpsCommand(@PathParam("id") String spsId, SpsBaseCommand spsBaseCommand);
}
