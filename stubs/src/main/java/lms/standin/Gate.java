// Stand-in for the LMS server, which is not rebuilt here: the checks and records around every request.
package lms.standin;

import com.google.common.base.Strings;
import com.mivaza.api.client.model.AuditLogDto;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;
import javax.ws.rs.container.PreMatching;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

/**
 * Refuses any request without an AUTH-TOKEN with 401, records every successful write as an audit
 * log, and answers 400 when a builder finds a required field missing.
 */
@PreMatching
class Gate implements ContainerRequestFilter, ContainerResponseFilter, ExceptionMapper<NullPointerException> {
    static final String AUTH_TOKEN = "AUTH-TOKEN";
    private static final List<String> WRITES = Arrays.asList("POST", "PUT", "DELETE");

    private final Store store;

    Gate(Store store) {
        this.store = store;
    }

    @Override
    public void filter(ContainerRequestContext request) {
        if (Strings.isNullOrEmpty(request.getHeaderString(AUTH_TOKEN))) {
            request.abortWith(StandInServer.error(Response.Status.UNAUTHORIZED, "missing " + AUTH_TOKEN + " header").getResponse());
        }
    }

    @Override
    public void filter(ContainerRequestContext request, ContainerResponseContext response) {
        if (WRITES.contains(request.getMethod()) && response.getStatus() == Response.Status.OK.getStatusCode()) {
            String path = request.getUriInfo().getPath();
            String id = store.nextId();
            Date now = new Date();
            store.auditLogs.put(id, AuditLogDto.builder().id(id).creationDate(now).updateDate(now)
                    .action(request.getMethod()).actionData(path).userName(request.getHeaderString(AUTH_TOKEN))
                    .result("SUCCESS").category(path.replaceFirst("^/?v1/", "").split("/")[0]).build());
        }
    }

    @Override
    public Response toResponse(NullPointerException e) {
        return StandInServer.error(Response.Status.BAD_REQUEST, "required field missing" + (e.getMessage() == null ? "" : ": " + e.getMessage())).getResponse();
    }
}
