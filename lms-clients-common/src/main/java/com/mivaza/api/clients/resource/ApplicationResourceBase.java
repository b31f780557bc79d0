/*
 * Declares a JAX-RS GET listing endpoint, filtered and paged by optional query parameters and
 * returning a raw Response.
 */
package com.mivaza.api.clients.resource;

import javax.annotation.Nullable;
import javax.ws.rs.GET;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Response;

public interface ApplicationResourceBase extends ApplicationResource {
    /**
     * Missing query parameters arrive as null, so implementations must accept any mix of absent
     * filters; dates come as unparsed strings.
     */
    @GET
    Response list(@Nullable @QueryParam("lastId") Long lastId,
                  @Nullable @QueryParam("pageSize") Long pageSize,
                  @Nullable @QueryParam("unitPhone") String unitPhone,
                  @Nullable @QueryParam("startDate") String startDate,
                  @Nullable @QueryParam("endDate") String endDate,
                  @Nullable @QueryParam("jobId") Long jobId);
}
