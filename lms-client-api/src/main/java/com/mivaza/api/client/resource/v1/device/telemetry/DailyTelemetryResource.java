package com.mivaza.api.client.resource.v1.device.telemetry;

import com.mivaza.api.clients.resource.ApplicationResource;

import javax.annotation.Nullable;
import javax.ws.rs.DELETE;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Response;

/**
 * Daily telemetry log API
 *
 */
public interface DailyTelemetryResource extends ApplicationResource {

    /**
     * Returns all daily telemetry log records
     */
    @GET
    Response listRecords(@Nullable @QueryParam("spsId") String spsId, @Nullable @QueryParam("jobId") Long jobId,
                         @QueryParam("pageSize") @DefaultValue("20") int pageSize,
                         @Nullable @QueryParam("receivedAt") Long receivedAt,
                         @Nullable @QueryParam("dateStart") Long dateStart,
                         @Nullable @QueryParam("dateEnd") Long dateEnd);

    /**
     * Returns record details for a given record {id}
     */
    @Path("/{id}")
    @GET
    Response getRecord(@PathParam("id") @Nullable String logId);

    /**
     * Deletes the telemetry record for a given record {id}
     */
    @Path("/{id}")
    @DELETE
    Response deleteRecord(@PathParam("id") String logId);



}
