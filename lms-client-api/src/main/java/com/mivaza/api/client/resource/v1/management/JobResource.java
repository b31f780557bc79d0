/*
 * Client-side JAX-RS contract for jobs: a filtered listing, details for one job under its id path,
 * and a control request posted to that same path.
 */
package com.mivaza.api.client.resource.v1.management;

import com.mivaza.api.client.model.management.JobControlRequestDto;
import com.mivaza.api.clients.resource.ApplicationResource;

import javax.annotation.Nullable;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Response;

/**
 * Job Management API
 *
 */
public interface JobResource extends ApplicationResource{

    @GET
    Response list(@Nullable @QueryParam("lastId") Long lastId, @Nullable @QueryParam("execType") String execType,
                  @Nullable @QueryParam("status") String status, @Nullable @QueryParam("spsId") String spsId,
                  @Nullable @QueryParam("pageSize") Integer pageSize);

    /**
     * subJobs and showSteps are nullable Booleans, so a caller can leave either flag out entirely
     * instead of sending false.
     */
    @Path("/{id}")
    @GET
    Response getJobDetails(@PathParam("id") String jobId, @Nullable @QueryParam("subJobs") Boolean subJobs,
                           @Nullable @QueryParam("showSteps") Boolean showSteps);

    /** control job **/
    @POST
    @Path("/{id}")
    Response controlJob(@PathParam("id") String jobId, JobControlRequestDto jobControlRequestDto);
}
