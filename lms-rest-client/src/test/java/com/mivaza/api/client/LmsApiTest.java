/*
 * Drives the REST client end to end, one test per resource: units, components, SPS states,
 * commands and the jobs, logs and telemetry they leave, plus audit logs, properties, firmware and
 * system info. The base class supplies lms, put, delete and TOKEN. The private helpers create a
 * unit from a bundle, compose an SPS on it and send a command, so most tests start with unit(...)
 * and sps(...) and work from the returned ids. Each test uses its own phone number and fresh
 * serials so its records stay apart from other tests'.
 */
package com.mivaza.api.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.common.collect.ImmutableMap;
import com.mivaza.api.client.common.AsyncRequestResponse;
import com.mivaza.api.client.model.AuditLogDto;
import com.mivaza.api.client.model.AuditLogsDtoList;
import com.mivaza.api.client.model.device.ComponentDto;
import com.mivaza.api.client.model.device.ComponentDtoList;
import com.mivaza.api.client.model.device.ComponentForCreate;
import com.mivaza.api.client.model.device.SpsCommandLogDto;
import com.mivaza.api.client.model.device.SpsCommandLogListDto;
import com.mivaza.api.client.model.device.SpsForCompose;
import com.mivaza.api.client.model.device.SpsStateDto;
import com.mivaza.api.client.model.device.SpsStateDtoList;
import com.mivaza.api.client.model.device.UnitDto;
import com.mivaza.api.client.model.device.UnitDtoList;
import com.mivaza.api.client.model.device.UnitForBundle;
import com.mivaza.api.client.model.device.command.DailyTelemetryCommand;
import com.mivaza.api.client.model.device.command.FotaCommand;
import com.mivaza.api.client.model.device.command.SpsBaseCommand;
import com.mivaza.api.client.model.device.command.WhoAmICommand;
import com.mivaza.api.client.model.device.telemetry.DailyTelemetryDto;
import com.mivaza.api.client.model.device.telemetry.DailyTelemetryDtoList;
import com.mivaza.api.client.model.device.telemetry.WhoAmIDto;
import com.mivaza.api.client.model.device.telemetry.WhoAmIDtoList;
import com.mivaza.api.client.model.management.JobControlRequestDto;
import com.mivaza.api.client.model.management.JobDto;
import com.mivaza.api.client.model.management.JobDtoList;
import com.mivaza.api.client.model.management.JobStepType;
import com.mivaza.api.client.model.properties.LMSPropertyDto;
import com.mivaza.api.client.model.properties.LMSPropertyDtoList;
import com.mivaza.api.client.model.properties.PropertyForUpdate;
import com.mivaza.api.client.model.repository.FirmwareVersionsListDto;
import com.mivaza.api.clients.ResponseMessage;
import com.mivaza.api.clients.model.SystemVersionDto;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.ws.rs.core.Response;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;

public class LmsApiTest extends StandInTestSupport {
    /**
     * Shared by all tests in the class so every bundle gets serial numbers that no other test has
     * used.
     */
    private static final AtomicInteger serials = new AtomicInteger();

    private UnitDto unit(String phoneNumber) {
        UnitForBundle bundle = new UnitForBundle();
        // incrementAndGet reserves a new number and the lines below reuse it through get, so one
        // bundle's serials share a suffix, for example UNIT-4, IDU-4 and BAT-4.
        bundle.setUnitSerialNumber("UNIT-" + serials.incrementAndGet());
        bundle.setPhoneNumber(phoneNumber);
        bundle.setIduSerialNumber("IDU-" + serials.get());
        bundle.setBatterySerialNumber("BAT-" + serials.get());
        // The server answers with the created unit, which the units test shows holding two
        // components.
        return lms.post(bundle, UnitDto.class, "/v1/units");
    }

    private SpsStateDto sps(UnitDto unit) {
        SpsForCompose compose = new SpsForCompose();
        compose.setUnitSerialNumber(unit.getSerialNumber());
        // The SPS is composed from the unit's serial number. The returned state holds the id used
        // by the command, state and telemetry paths.
        return lms.post(compose, SpsStateDto.class, "/v1/sps");
    }

    private AsyncRequestResponse send(SpsStateDto sps, SpsBaseCommand command) {
        // The cast lets a command typed as the base class go in as the Serializable body, and the
        // path is keyed by the SPS id.
        return lms.post((Serializable) command, AsyncRequestResponse.class, "/v1/sps-commands/" + sps.getId());
    }

    /**
     * Returns OK when the call throws nothing, and otherwise the status carried by
     * LmsWebAppException. Any other exception still fails the test.
     */
    private static Response.Status statusOf(Runnable call) {
        try {
            call.run();
        } catch (LmsWebAppException e) {
            return e.getStatus();
        }
        return Response.Status.OK;
    }

    @Test
    public void units() {
        UnitDto unit = unit("+254711000001");
        // Two components, one for each of the IDU and battery serials in the bundle.
        assertEquals(2, unit.getComponents().size());
        // The first unit found by the phone filter must equal the unit that was just created.
        assertEquals(unit, lms.get(UnitDtoList.class, "/v1/units", ImmutableMap.of("phoneNumber", "+254711000001")).getList().get(0));
        assertEquals(unit, lms.getById(UnitDto.class, "/v1/units", unit.getId()));
        // delete returns the removed unit, and a later get must report NOT_FOUND.
        assertEquals(unit, delete("/v1/units/" + unit.getId(), UnitDto.class));
        assertEquals(Response.Status.NOT_FOUND, statusOf(() -> lms.get(UnitDto.class, "/v1/units/" + unit.getId())));
    }

    @Test
    public void components() {
        UnitDto first = unit("+254711000002");
        UnitDto second = unit("+254711000003");
        ComponentForCreate panel = new ComponentForCreate();
        panel.setSerialNumber("PANEL-1");
        panel.setType("PANEL");
        panel.setUnitId(first.getId());
        ComponentDto created = lms.post(panel, ComponentDto.class, "/v1/components");
        // 3 is the bundle's two components plus the panel just posted.
        assertEquals(3, lms.get(ComponentDtoList.class, "/v1/components", ImmutableMap.of("unitId", first.getId())).getList().size());

        ComponentForCreate move = new ComponentForCreate();
        move.setUnitId(second.getId());
        // Posting a body with only unit_id to the component's path moves the component, and its
        // serial number stays PANEL-1.
        ComponentDto moved = lms.post(move, ComponentDto.class, "/v1/components/" + created.getId());
        assertEquals(second.getId(), moved.getUnitId());
        assertEquals("PANEL-1", moved.getSerialNumber());
        // second now holds its own two components plus the moved panel, 3. After the delete below
        // it is back to 2.
        assertEquals(3, lms.get(ComponentDtoList.class, "/v1/components", ImmutableMap.of("unitId", second.getId())).getList().size());

        assertEquals(moved, delete("/v1/components/" + created.getId(), ComponentDto.class));
        assertEquals(2, lms.get(ComponentDtoList.class, "/v1/components", ImmutableMap.of("unitId", second.getId())).getList().size());
    }

    @Test
    public void spsComposeAndStates() {
        UnitDto unit = unit("+254711000004");
        SpsStateDto sps = sps(unit);
        // A newly composed SPS starts with FOTA status IDLE.
        assertEquals("IDLE", sps.getFotaStatus());
        List<SpsStateDto> states = lms.get(SpsStateDtoList.class, "/v1/sps-states",
                ImmutableMap.of("serialNumber", unit.getSerialNumber())).getList();
        assertEquals(sps.getId(), states.get(0).getId());
        // The state fetched by id must carry the same iv as the compose answer.
        assertEquals(sps.getIv(), lms.getById(SpsStateDto.class, "/v1/sps-states", sps.getId()).getIv());
        assertEquals(sps.getId(), delete("/v1/sps-states/" + sps.getId(), SpsStateDto.class).getId());
        // After the delete, no state is left for the unit's serial number.
        assertEquals(0, lms.get(SpsStateDtoList.class, "/v1/sps-states",
                ImmutableMap.of("serialNumber", unit.getSerialNumber())).getList().size());
    }

    @Test
    public void commandsLeaveJobsLogsAndRecords() {
        UnitDto unit = unit("+254711000005");
        SpsStateDto sps = sps(unit);
        AsyncRequestResponse whoAmI = send(sps, new WhoAmICommand());
        AsyncRequestResponse daily = send(sps, new DailyTelemetryCommand());
        // The fota command goes through put on the same command path, so that path takes both post
        // and put.
        AsyncRequestResponse fota = put("/v1/sps-commands/" + sps.getId(), new FotaCommand(), AsyncRequestResponse.class);

        // Each answer gets the same checks: a SUCCESS code, a job with the request id and the
        // unit's phone number, and a command log for the job.
        for (AsyncRequestResponse answer : new AsyncRequestResponse[] {whoAmI, daily, fota}) {
            assertEquals("SUCCESS", answer.getCode());
            JobDto job = lms.getById(JobDto.class, "/v1/jobs", answer.getJobId());
            assertEquals(answer.getRequestId(), job.getRequestId());
            assertEquals(unit.getPhoneNumber(), job.getUnitPhoneNumber());
            SpsCommandLogDto log = lms.get(SpsCommandLogListDto.class, "/v1/sps-command-logs",
                    ImmutableMap.of("jobId", answer.getJobId())).getList().get(0);
            // The log keeps the request iv as a string, so the SPS iv is converted before
            // comparing.
            assertEquals(String.valueOf(sps.getIv()), log.getRequestIv());
        }
        // The job sent as a FotaCommand is named fota, the same as that command's wrapper key.
        assertEquals("fota", lms.getById(JobDto.class, "/v1/jobs", fota.getJobId()).getName());
        // Each command leaves a record tied to its job and SPS: a who-am-i record for WhoAmI and a
        // daily record for DailyTelemetry.
        assertEquals(sps.getId(), lms.get(WhoAmIDtoList.class, "/v1/telemetry/who-am-i",
                ImmutableMap.of("jobId", whoAmI.getJobId())).getList().get(0).getSpsId());
        assertEquals(sps.getId(), lms.get(DailyTelemetryDtoList.class, "/v1/telemetry/daily",
                ImmutableMap.of("jobId", daily.getJobId())).getList().get(0).getSpsId());
        // An SPS id that was never composed gives NOT_FOUND instead of a job.
        assertEquals(Response.Status.NOT_FOUND, statusOf(() -> lms.post(new WhoAmICommand(), AsyncRequestResponse.class, "/v1/sps-commands/404404")));
    }

    @Test
    public void telemetryRecords() {
        SpsStateDto sps = sps(unit("+254711000006"));
        // These two sends create the daily and who-am-i records that the spsId filter below finds.
        send(sps, new DailyTelemetryCommand());
        send(sps, new WhoAmICommand());
        ImmutableMap<String, String> bySps = ImmutableMap.of("spsId", sps.getId());

        DailyTelemetryDto daily = lms.get(DailyTelemetryDtoList.class, "/v1/telemetry/daily", bySps).getList().get(0);
        assertEquals(daily.getJobId(), lms.getById(DailyTelemetryDto.class, "/v1/telemetry/daily", daily.getId()).getJobId());
        long created = daily.getCreationDate().getTime();
        // A start one millisecond after the record's creation time leaves it out: a record created
        // at t is not returned for dateStart t+1.
        assertEquals(0, lms.get(DailyTelemetryDtoList.class, "/v1/telemetry/daily",
                ImmutableMap.of("spsId", sps.getId(), "dateStart", String.valueOf(created + 1))).getList().size());
        // The delete answer echoes the record, and afterwards the SPS filter finds no daily
        // record.
        assertEquals(daily.getId(), delete("/v1/telemetry/daily/" + daily.getId(), DailyTelemetryDto.class).getId());
        assertEquals(0, lms.get(DailyTelemetryDtoList.class, "/v1/telemetry/daily", bySps).getList().size());

        WhoAmIDto whoAmI = lms.get(WhoAmIDtoList.class, "/v1/telemetry/who-am-i", bySps).getList().get(0);
        assertEquals(whoAmI, lms.getById(WhoAmIDto.class, "/v1/telemetry/who-am-i", whoAmI.getId()));
        // Same sequence for the who-am-i record: the item fetched by id and the delete answer both
        // equal the listed record.
        assertEquals(whoAmI, delete("/v1/telemetry/who-am-i/" + whoAmI.getId(), WhoAmIDto.class));
        assertEquals(0, lms.get(WhoAmIDtoList.class, "/v1/telemetry/who-am-i", bySps).getList().size());
    }

    @Test
    public void jobs() {
        SpsStateDto sps = sps(unit("+254711000007"));
        String jobId = send(sps, new WhoAmICommand()).getJobId();

        JobDto plain = lms.getById(JobDto.class, "/v1/jobs", jobId);
        // Without showSteps the job comes back with an empty step list rather than null.
        assertTrue(plain.getSteps().isEmpty());
        JobDto withSteps = lms.getById(JobDto.class, "/v1/jobs", jobId, ImmutableMap.of("showSteps", "true"));
        // With showSteps the step count matches WHOAMI_FLOW and the first step is JOB_CREATED.
        assertEquals(JobStepType.WHOAMI_FLOW.length, withSteps.getSteps().size());
        assertEquals(JobStepType.JOB_CREATED.name(), withSteps.getSteps().get(0).getName());

        JobControlRequestDto cancel = new JobControlRequestDto();
        cancel.setAction("cancel");
        // Posting the action cancel to the job's path returns the job with status CANCEL.
        assertEquals("CANCEL", lms.post(cancel, JobDto.class, "/v1/jobs/" + jobId).getStatus());
        // Filtering by both status and SPS narrows the list to this test's one job.
        List<JobDto> cancelled = lms.get(JobDtoList.class, "/v1/jobs", ImmutableMap.of("status", "CANCEL", "spsId", sps.getId())).getList();
        assertEquals(1, cancelled.size());
        // The job's user id is the token the client logged in with.
        assertEquals(TOKEN, cancelled.get(0).getUserId());
    }

    @Test
    public void firmwareVersions() {
        // The first entry in the firmware version list is 1.0.0.
        assertEquals("1.0.0", lms.get(FirmwareVersionsListDto.class, "/v1/firmware-versions").getList().get(0).getVersion());
    }

    @Test
    public void auditLogsWithinADateRange() {
        // Taken in UTC before the unit is created, so a start-date from this moment takes in that
        // creation.
        DateTime before = new DateTime(DateTimeZone.UTC);
        unit("+254711000008");
        String from = before.toString();
        List<AuditLogDto> logs = lms.get(AuditLogsDtoList.class, "/v1/audit-logs", ImmutableMap.of("start-date", from)).getList();
        // Exactly one audit entry from that moment: the unit post, in category units, with the
        // token as user name.
        assertEquals(1, logs.size());
        assertEquals("units", logs.get(0).getCategory());
        assertEquals(TOKEN, logs.get(0).getUserName());
        // An end-date one second before the start-date leaves an empty range.
        assertEquals(0, lms.get(AuditLogsDtoList.class, "/v1/audit-logs",
                ImmutableMap.of("start-date", from, "end-date", before.minusSeconds(1).toString())).getList().size());
        // An end-date that is not a date is rejected with BAD_REQUEST.
        assertEquals(Response.Status.BAD_REQUEST, statusOf(() -> lms.get(AuditLogsDtoList.class, "/v1/audit-logs", ImmutableMap.of("end-date", "yesterday"))));
    }

    @Test
    public void properties() {
        LMSPropertyDto property = new LMSPropertyDto();
        property.setName("report.hour");
        property.setValue("6");
        // The property's name is also the id in the path used below for get, put and delete.
        lms.post(property, LMSPropertyDto.class, "/v1/properties");
        assertEquals("6", lms.getById(LMSPropertyDto.class, "/v1/properties", "report.hour").getValue());

        PropertyForUpdate update = new PropertyForUpdate();
        update.setValue("7");
        // put with only a value updates the property named in the path and returns it.
        assertEquals("7", put("/v1/properties/report.hour", update, LMSPropertyDto.class).getValue());
        // get(0) assumes this is the only property listed, which the empty list after the delete
        // bears out.
        assertEquals("7", lms.get(LMSPropertyDtoList.class, "/v1/properties").getList().get(0).getValue());

        delete("/v1/properties/report.hour", LMSPropertyDto.class);
        assertTrue(lms.get(LMSPropertyDtoList.class, "/v1/properties").getList().isEmpty());
    }

    @Test
    public void commandLogs() {
        UnitDto unit = unit("+254711000009");
        String jobId = send(sps(unit), new WhoAmICommand()).getJobId();
        // A single WhoAmI send leaves exactly one command log for its job.
        List<SpsCommandLogDto> logs = lms.get(SpsCommandLogListDto.class, "/v1/sps-command-logs", ImmutableMap.of("jobId", jobId)).getList();
        assertEquals(1, logs.size());
        // Fetched by id, the log holds the job id and the unit's phone number.
        SpsCommandLogDto log = lms.getById(SpsCommandLogDto.class, "/v1/sps-command-logs", logs.get(0).getId());
        assertEquals(jobId, log.getJobId());
        assertEquals(unit.getPhoneNumber(), log.getUnitPhone());
    }

    @Test
    public void systemStatusAndVersion() {
        // The status endpoint answers in the common ResponseMessage shape with code OK.
        assertEquals("OK", lms.get(ResponseMessage.class, "/v1/system/status").getCode());
        assertEquals("1.0.0", lms.get(SystemVersionDto.class, "/v1/system/version").getVersion());
    }
}
