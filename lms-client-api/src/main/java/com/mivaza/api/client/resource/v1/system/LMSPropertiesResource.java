package com.mivaza.api.client.resource.v1.system;

import com.mivaza.api.client.model.properties.LMSPropertyDto;
import com.mivaza.api.client.model.properties.PropertyForUpdate;
import com.mivaza.api.clients.resource.ApplicationResource;

import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.core.Response;

/**
 * LMS properties part of System API
 *
 */
public interface LMSPropertiesResource extends ApplicationResource {

    /**
     * @return a list of global LMS properties
     */
    @GET
    Response listProperties();

    /**
     * @return a global LMS property
     */
    @Path("/{name}")
    @GET
    Response getProperty(@PathParam("name") String name);

    /**
     * creates a global LMS property
     */
    @POST
    Response createProperty(LMSPropertyDto lmsPropertyDto);

    /**
     * updates a global LMS property
     */
    @Path("/{name}")
    @PUT
    Response updateProperty(@PathParam("name") String name, PropertyForUpdate lmsPropertyUpdateDto);

    /**
     * deletes a global LMS property
     */
    @Path("/{name}")
    @DELETE
    Response deleteProperty(@PathParam("name") String name);

}
