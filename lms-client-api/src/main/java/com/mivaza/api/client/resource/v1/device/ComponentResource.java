package com.mivaza.api.client.resource.v1.device;

import com.mivaza.api.client.model.device.ComponentForCreate;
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
 * Component CRUD API
 *
 */
public interface ComponentResource extends ApplicationResource {

    /**
     * Returns a list of all components
     * Queryable by unit ID
     */
    @GET
    Response listComponents(@Nullable @QueryParam("unitId") String unitId);

    /**
     * Get details for a specific component
     */
    @Path("/{id}")
    @GET
    Response getComponentDetails(@PathParam("id") String componentId);



    /**
     * Creates a new component
     */
    @POST
    Response createComponent(ComponentForCreate componentForCreate);

    /**
     * Updates an existing component to a new unit ID
     */
    @Path("/{id}")
    @POST
    Response updateComponentToNewUnit(@PathParam("id") String componentId, ComponentForCreate componentForCreate);


    /**
     * Deletes a component from a unit for given componentId
     */
    @Path("/{id}")
    @DELETE
    Response deleteComponent(@PathParam("id") String componentId);

}
