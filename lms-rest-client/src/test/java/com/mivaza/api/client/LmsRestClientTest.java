/*
 * Runs LmsRestClient against the in-memory LMS server that StandInTestSupport starts once per test
 * class. Every test therefore shares one store, so units and audit logs pile up across tests. Each
 * test builds clients through builder(), which points at that server and picks the error handler.
 * The tests check token use, refusal without a token, GETs with query parameters and by id, how
 * errors become LmsWebAppException, and how the builder forms its URI. Each test uses its own
 * serial and phone numbers, so a lookup by phone number finds only the unit that test made.
 */
package com.mivaza.api.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.google.common.collect.ImmutableMap;
import com.mivaza.api.client.model.AuditLogDto;
import com.mivaza.api.client.model.AuditLogsDtoList;
import com.mivaza.api.client.model.device.UnitDto;
import com.mivaza.api.client.model.device.UnitDtoList;
import com.mivaza.api.client.model.device.UnitForBundle;
import com.mivaza.api.client.providers.ErrorResponseFilter;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.ws.rs.core.Response;

import org.junit.Test;

public class LmsRestClientTest extends StandInTestSupport {

    /**
     * Fills only the serial and phone number, so the server's createUnit stores the unit with an
     * empty component set.
     */
    private static UnitForBundle bundle(String serialNumber, String phoneNumber) {
        UnitForBundle bundle = new UnitForBundle();
        bundle.setUnitSerialNumber(serialNumber);
        bundle.setPhoneNumber(phoneNumber);
        return bundle;
    }

    /**
     * Returns the LmsWebAppException that a GET of the resource raises; a GET that succeeds fails
     * the test with an AssertionError instead of returning.
     */
    private static LmsWebAppException refused(LmsRestClient client, String resource) {
        try {
            client.get(UnitDto.class, resource);
        } catch (LmsWebAppException e) {
            return e;
        }
        throw new AssertionError("expected " + resource + " to be refused");
    }

    @Test
    public void logsInOnceAndSendsTheTokenThatAWriteIsAuditedUnder() {
        AtomicInteger logins = new AtomicInteger();
        // Replaces the token handler that builder() installs, counting how often the client asks
        // for a token.
        LmsRestClient client = builder(new PrefixRemovingErrorHandler()).loginHandler(() -> {
            logins.incrementAndGet();
            return "operator-7";
        }).build();

        client.post(bundle("AUTH-1", "+254700000101"), UnitDto.class, "/v1/units");
        client.get(UnitDtoList.class, "/v1/units");
        // Two requests and one login: the client reuses the token instead of calling the handler
        // for each request.
        assertEquals(1, logins.get());

        // The server's Gate logs each write that answers 200 under the AUTH-TOKEN header it
        // carried, and GETs add nothing, so the test expects this POST as the last entry; its user
        // name shows which token was sent.
        List<AuditLogDto> audit = client.get(AuditLogsDtoList.class, "/v1/audit-logs").getList();
        AuditLogDto last = audit.get(audit.size() - 1);
        assertEquals("operator-7", last.getUserName());
        assertEquals("POST", last.getAction());
    }

    @Test
    public void callsWithoutAuthAreRefused() throws Exception {
        // createLmsClient(false) builds a client that sends no token, so the server's Gate aborts
        // the GET with 401 before any resource runs.
        LmsRestClient anonymous = builder(new PrefixRemovingErrorHandler()).createLmsClient(false);
        assertEquals(Response.Status.UNAUTHORIZED, refused(anonymous, "/v1/units").getStatus());
        try {
            // The shared client with a last argument of false posts without the token; the body's
            // code LMS-401 reaches the test as 401 after PrefixRemovingErrorHandler strips the
            // prefix.
            lms.post(bundle("AUTH-2", "+254700000102"), UnitDto.class, "/v1/units", false);
            fail("a post without the token must be refused");
        } catch (LmsWebAppException e) {
            assertEquals("401", e.getAppErrorCode());
        }
    }

    @Test
    public void getsWithParametersAndByIdAndPostsThroughEitherHandler() {
        UnitDto created = lms.post(bundle("GET-1", "+254700000103"), UnitDto.class, "/v1/units");
        // A successful call never reaches the error handler, so a client with the default handler
        // posts just as well.
        LmsRestClient plain = builder(new ClientResponseDefaultErrorHandler()).build();
        UnitDto other = plain.post(bundle("GET-2", "+254700000104"), UnitDto.class, "/v1/units");
        assertEquals("GET-2", other.getSerialNumber());

        // The phone filter compares exact strings, and only GET-2 has this number in the shared
        // store, so one unit comes back.
        List<UnitDto> byPhone = lms.get(UnitDtoList.class, "/v1/units", ImmutableMap.of("phoneNumber", "+254700000104")).getList();
        assertEquals(1, byPhone.size());
        assertEquals(other.getId(), byPhone.get(0).getId());
        // assertEquals compares with UnitDto.equals, so the posted result and the fetched unit
        // must agree field for field.
        assertEquals(created, lms.getById(UnitDto.class, "/v1/units", created.getId()));
    }

    @Test
    public void errorsCarryWhatEachHandlerOrTheFilterReads() {
        // No test creates unit 404404, and the test expects a 404 whose JSON body carries code,
        // message and reason.
        LmsWebAppException detailed = refused(lms, "/v1/units/404404");
        assertEquals(Response.Status.NOT_FOUND, detailed.getStatus());
        // The body's code LMS-404 arrives as 404 once the prefix is stripped; the reason is the
        // status's reason phrase.
        assertEquals("404", detailed.getAppErrorCode());
        assertEquals("unit 404404 not found", detailed.getMessage());
        assertEquals("Not Found", detailed.getReason());

        LmsWebAppException bare = refused(builder(new ClientResponseDefaultErrorHandler()).build(), "/v1/units/404404");
        assertEquals(Response.Status.NOT_FOUND, bare.getStatus());
        // The default handler leaves the app error code unset, even though the body carries one.
        assertNull(bare.getAppErrorCode());

        // With ErrorResponseFilter registered, the assertions expect 502 and the code LMS-404 with
        // its prefix kept, so PrefixRemovingErrorHandler's stripping is not applied on this path.
        LmsRestClient filtered = builder(new PrefixRemovingErrorHandler()).registerClientComponent(ErrorResponseFilter.class).build();
        LmsWebAppException gateway = refused(filtered, "/v1/units/404404");
        assertEquals(Response.Status.BAD_GATEWAY, gateway.getStatus());
        assertEquals("LMS-404", gateway.getAppErrorCode());
    }

    @Test
    public void builderUriCarriesThePortOnlyWhenGiven() throws Exception {
        // With no port set, the URI is protocol, host and context alone; port(8443) inserts :8443
        // between host and context.
        TestClientBuilder builder = new TestClientBuilder().protocol("https").host("lms.example").applicationContext("/lms");
        assertEquals("https://lms.example/lms", builder.getUri().toString());
        assertEquals("https://lms.example:8443/lms", builder.port(8443).getUri().toString());
    }
}
