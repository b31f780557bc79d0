package com.mivaza.api.client.resource.v1.device;

import com.mivaza.api.client.model.device.UnitForBundle;
import com.mivaza.api.clients.resource.ApplicationResource;

import javax.annotation.Nullable;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Response;

/**
 * Unit CRUD API
 *
 */
public interface UnitResource extends ApplicationResource {

    /**
     * Get a list of units
     * Filterable by phoneNumber
     */
    @GET
    Response listUnits(@Nullable @QueryParam("phoneNumber") String phoneNumber);


    /**
     * Get details for a specific unit
     */
    @Path("/{id}")
    @GET
    Response getUnitDetails(@PathParam("id") String unitId);


    /**
     * Creates a new unit
     */
    @POST
    Response createUnit(UnitForBundle unitForBundle);

    /**
     * Deletes a unit with given id
     */
    @Path("/{id}")
    @DELETE
    Response deleteUnit(@PathParam("id") String id);

}
