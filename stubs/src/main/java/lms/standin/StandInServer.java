// Stand-in for the LMS server, which is not rebuilt here: it serves the library's own resource
// interfaces from memory so that the library can be run and tested.
package lms.standin;

import com.mivaza.api.clients.ResponseMessage;
import com.sun.net.httpserver.HttpServer;

import java.net.URI;
import java.util.Date;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.jaxrs.JacksonJsonProvider;
import org.glassfish.jersey.internal.inject.AbstractBinder;
import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.server.ServerProperties;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Starts the stand-in LMS server at http://localhost:&lt;port&gt;/lms/ (port from the first
 * argument, 8080 by default) and runs until killed.
 */
public class StandInServer {

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        URI base = URI.create("http://localhost:" + port + "/lms/");
        start(base);
        System.out.println("LMS stand-in listening at " + base);
        Thread.currentThread().join();
    }

    /**
     * Serves every resource of the stand-in at the given base URI, over a fresh empty store.
     */
    public static HttpServer start(URI base) {
        Store store = new Store();
        ResourceConfig config = new ResourceConfig()
                .property(ServerProperties.WADL_FEATURE_DISABLE, true)
                .register(JacksonJsonProvider.class)
                .register(new Gate(store))
                // A body that does not parse, such as an unknown command, answers 400.
                .register(new ExceptionMapper<JsonParseException>() {
                    @Override
                    public Response toResponse(JsonParseException e) {
                        return error(Response.Status.BAD_REQUEST, e.getMessage()).getResponse();
                    }
                })
                .register(new AbstractBinder() {
                    @Override
                    protected void configure() {
                        bind(store).to(Store.class);
                    }
                })
                .register(DeviceResources.Units.class)
                .register(DeviceResources.Components.class)
                .register(DeviceResources.Sps.class)
                .register(DeviceResources.SpsStates.class)
                .register(CommandResources.SpsCommands.class)
                .register(CommandResources.DailyTelemetry.class)
                .register(CommandResources.WhoAmI.class)
                .register(CommandResources.Jobs.class)
                .register(SystemResources.FirmwareVersions.class)
                .register(SystemResources.AuditLogs.class)
                .register(SystemResources.Properties.class)
                .register(SystemResources.SpsCommandLogs.class)
                .register(SystemResources.Status.class)
                .register(SystemResources.Version.class);
        return JdkHttpServerFactory.createHttpServer(base, config);
    }

    static Response ok(Object entity) {
        return Response.ok(entity, MediaType.APPLICATION_JSON_TYPE).build();
    }

    /**
     * An error answer whose JSON body is a ResponseMessage with the code LMS-&lt;status&gt;.
     */
    static WebApplicationException error(Response.Status status, String message) {
        ResponseMessage body = new ResponseMessage("LMS-" + status.getStatusCode(), message, status.getReasonPhrase());
        return new WebApplicationException(Response.status(status).type(MediaType.APPLICATION_JSON_TYPE).entity(body).build());
    }

    /**
     * A filter that is not given matches every value.
     */
    static boolean matches(Object wanted, String actual) {
        return wanted == null || wanted.toString().equals(actual);
    }

    /**
     * Reads an ISO date given as a query parameter; null stays null, anything unreadable is a 400.
     */
    static Date isoDate(String text) {
        try {
            return text == null ? null : ISODateTimeFormat.dateTimeParser().parseDateTime(text).toDate();
        } catch (IllegalArgumentException e) {
            throw error(Response.Status.BAD_REQUEST, "unreadable date: " + text);
        }
    }

    /**
     * Whether the date lies between the bounds, each included and each optional.
     */
    static boolean within(Date date, Date from, Date to) {
        return (from == null || !date.before(from)) && (to == null || !date.after(to));
    }
}
