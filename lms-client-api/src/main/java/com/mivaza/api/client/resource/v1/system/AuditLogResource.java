/*
 * Declares a single JSON GET endpoint for audit logs that takes optional start and end dates, and
 * unlike the other resources it extends no ApplicationResource type.
 */
package com.mivaza.api.client.resource.v1.system;

import javax.annotation.Nullable;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public interface AuditLogResource {
    /**
     * Both dates are passed as raw strings, unparsed.
     */
    @GET
    Response getAuditLogs(@Nullable @QueryParam("start-date") String startDate,
                          @Nullable @QueryParam("end-date") String endDate);
}
