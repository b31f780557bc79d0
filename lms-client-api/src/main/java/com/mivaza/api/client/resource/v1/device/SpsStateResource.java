package com.mivaza.api.client.resource.v1.device;

import com.mivaza.api.clients.resource.ApplicationResource;

import javax.annotation.Nullable;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Response;

/**
 * Client Library for taking a look at SPSs' current state
 *
 */
public interface SpsStateResource extends ApplicationResource {

    /**
     * A specific SPS state for SPS ID
     */
    @Path("/{id}")
    @GET
    Response getSpsStatus(@PathParam("id") String spsId);


    /**
     * @return A list of all SPSs controlled by the application and their current status.
     * Filterable by FotaStatus, serialNumber
     */
    @GET
    Response list(@Nullable @QueryParam("fotaStatus") String fotaStatus,
                  @Nullable @QueryParam("serialNumber") String serialNumber);

    /**
     * Deletes the unit with the given id
     */
    @Path("/{id}")
    @DELETE
    Response deleteUnit(@PathParam("id") String id);
}
