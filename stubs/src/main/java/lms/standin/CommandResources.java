// Stand-in for the LMS server, which is not rebuilt here: device commands, their jobs and the
// telemetry records that stand in for the devices' answers, in memory.
package lms.standin;

import static lms.standin.StandInServer.matches;
import static lms.standin.StandInServer.ok;

import com.mivaza.api.client.common.AsyncRequestResponse;
import com.mivaza.api.client.model.device.SpsCommandLogDto;
import com.mivaza.api.client.model.device.SpsStateDto;
import com.mivaza.api.client.model.device.UnitDto;
import com.mivaza.api.client.model.device.command.SpsBaseCommand;
import com.mivaza.api.client.model.device.telemetry.DailyTelemetryDto;
import com.mivaza.api.client.model.device.telemetry.DailyTelemetryDtoList;
import com.mivaza.api.client.model.device.telemetry.WhoAmIDto;
import com.mivaza.api.client.model.device.telemetry.WhoAmIDtoList;
import com.mivaza.api.client.model.management.JobControlRequestDto;
import com.mivaza.api.client.model.management.JobDto;
import com.mivaza.api.client.model.management.JobDtoList;
import com.mivaza.api.client.model.management.JobStepDto;
import com.mivaza.api.client.model.management.JobStepType;
import com.mivaza.api.client.resource.v1.device.command.SpsCommandResource;
import com.mivaza.api.client.resource.v1.device.telemetry.DailyTelemetryResource;
import com.mivaza.api.client.resource.v1.device.telemetry.WhoAmIResource;
import com.mivaza.api.client.resource.v1.management.JobResource;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;
import javax.ws.rs.Path;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.Response;

import org.codehaus.jackson.annotate.JsonSubTypes;

class CommandResources {

    @Path("/v1/sps-commands")
    public static class SpsCommands implements SpsCommandResource {
        private final Store store;
        @Context
        private HttpHeaders headers;

        @Inject
        public SpsCommands(Store store) {
            this.store = store;
        }

        @Override
        public Response executeSpsCommand(String spsId, SpsBaseCommand command) {
            return run(spsId, command);
        }

        @Override
        public Response overrideSpsCommand(String spsId, SpsBaseCommand command) {
            return run(spsId, command);
        }

        /**
         * Records the command as a finished job with its command log; a who_am_i or
         * daily_telemetry command also leaves the record that the device would have sent.
         */
        private Response run(String spsId, SpsBaseCommand command) {
            if (command == null) {
                throw StandInServer.error(Response.Status.BAD_REQUEST, "no known command in the body");
            }
            SpsStateDto sps = store.spsStates.get(spsId);
            UnitDto unit = store.units.find(candidate -> candidate.getSerialNumber().equals(sps.getSerialNumber()));
            String phone = unit == null ? null : unit.getPhoneNumber();
            String name = subtypeName(command);
            String jobId = store.nextId();
            String requestId = UUID.randomUUID().toString();
            Date now = new Date();
            List<JobStepDto> steps = new ArrayList<>();
            if ("who_am_i".equals(name)) {
                for (JobStepType step : JobStepType.JOB_FLOWS.get("WHOAMI_FLOW")) {
                    steps.add(JobStepDto.builder().id(store.nextId()).name(step.name()).description(step.getName())
                            .status("DONE").creationDate(now).updateDate(now).build());
                }
            }
            JobDto job = JobDto.builder().id(jobId).name(name).description(command.getDescription()).status("DONE")
                    .userId(headers.getHeaderString(Gate.AUTH_TOKEN)).unitPhoneNumebr(phone).requestId(requestId)
                    .steps(steps).subJobs(new ArrayList<JobDto>()).creationDate(now).updateDate(now).build();
            String logId = store.nextId();
            SpsCommandLogDto log = SpsCommandLogDto.builder().id(logId).requestIv(String.valueOf(sps.getIv()))
                    .unitPhone(phone).jobId(jobId).creationDate(now).updateDate(now).build();
            store.jobs.put(jobId, job);
            store.jobSps.put(jobId, spsId);
            store.commandLogs.put(logId, log);
            String recordId = store.nextId();
            if ("who_am_i".equals(name)) {
                store.whoAmI.put(recordId, new WhoAmIDto.WhoAmIDtoBuilder().setId(recordId).setCreationDate(now)
                        .setMsisdn(phone).setSpsId(spsId).setJobId(jobId).createWhoAmIDto());
            } else if ("daily_telemetry".equals(name)) {
                store.dailyTelemetry.put(recordId, new DailyTelemetryDto.DailyDtoBuilder().setId(recordId)
                        .setCreationDate(now).setTelemetryTimeStamp(now).setSpsId(Long.valueOf(spsId)).setJobId(jobId)
                        .createDailyDto());
            }
            return ok(new AsyncRequestResponse(jobId, requestId, AsyncRequestResponse.ResponseCode.SUCCESS.name()));
        }

        /**
         * The name under which SpsBaseCommand registers the command's class.
         */
        private static String subtypeName(SpsBaseCommand command) {
            for (JsonSubTypes.Type type : SpsBaseCommand.class.getAnnotation(JsonSubTypes.class).value()) {
                if (type.value() == command.getClass()) {
                    return type.name();
                }
            }
            throw new IllegalStateException(command.getClass() + " is not a registered command");
        }
    }

    @Path("/v1/telemetry/daily")
    public static class DailyTelemetry implements DailyTelemetryResource {
        private final Store store;

        @Inject
        public DailyTelemetry(Store store) {
            this.store = store;
        }

        /**
         * Bounded by creation date, in epoch milliseconds, as well as by SPS and job.
         */
        @Override
        public Response listRecords(String spsId, Long jobId, int pageSize, Long receivedAt, Long dateStart, Long dateEnd) {
            Date from = dateStart == null ? null : new Date(dateStart);
            Date to = dateEnd == null ? null : new Date(dateEnd);
            return ok(new DailyTelemetryDtoList(store.dailyTelemetry.list(record -> matches(spsId, record.getSpsId())
                    && matches(jobId, record.getJobId()) && StandInServer.within(record.getCreationDate(), from, to), pageSize)));
        }

        @Override
        public Response getRecord(String logId) {
            return ok(store.dailyTelemetry.get(logId));
        }

        @Override
        public Response deleteRecord(String logId) {
            return ok(store.dailyTelemetry.remove(logId));
        }
    }

    @Path("/v1/telemetry/who-am-i")
    public static class WhoAmI implements WhoAmIResource {
        private final Store store;

        @Inject
        public WhoAmI(Store store) {
            this.store = store;
        }

        @Override
        public Response listRecords(String spsId, Long jobId, int pageSize) {
            return ok(new WhoAmIDtoList(store.whoAmI.list(
                    record -> matches(spsId, record.getSpsId()) && matches(jobId, record.getJobId()), pageSize)));
        }

        @Override
        public Response getRecord(String logId) {
            return ok(store.whoAmI.get(logId));
        }

        @Override
        public Response deleteRecord(String logId) {
            return ok(store.whoAmI.remove(logId));
        }
    }

    @Path("/v1/jobs")
    public static class Jobs implements JobResource {
        private final Store store;

        @Inject
        public Jobs(Store store) {
            this.store = store;
        }

        /**
         * execType is matched against the job's name, which is the command's subtype name.
         */
        @Override
        public Response list(Long lastId, String execType, String status, String spsId, Integer pageSize) {
            return ok(new JobDtoList(store.jobs.list(job -> (lastId == null || Long.parseLong(job.getId()) > lastId)
                    && matches(execType, job.getName()) && matches(status, job.getStatus())
                    && matches(spsId, store.jobSps.get(job.getId())), pageSize == null ? Long.MAX_VALUE : pageSize)));
        }

        @Override
        public Response getJobDetails(String jobId, Boolean subJobs, Boolean showSteps) {
            JobDto job = store.jobs.get(jobId);
            return ok(copy(job, job.getStatus(), job.getUpdateDate(), Boolean.TRUE.equals(showSteps) ? job.getSteps() : null,
                    Boolean.TRUE.equals(subJobs) ? job.getSubJobs() : null));
        }

        @Override
        public Response controlJob(String jobId, JobControlRequestDto request) {
            JobDto job = store.jobs.get(jobId);
            return ok(store.jobs.put(jobId, copy(job, request.getAction().toUpperCase(), new Date(), job.getSteps(), job.getSubJobs())));
        }

        private static JobDto copy(JobDto job, String status, Date updated, List<JobStepDto> steps, List<JobDto> subJobs) {
            return JobDto.builder().id(job.getId()).creationDate(job.getCreationDate()).updateDate(updated)
                    .name(job.getName()).description(job.getDescription()).requestId(job.getRequestId())
                    .responseCode(job.getResponseCode()).responseLog(job.getResponseLog()).status(status)
                    .userId(job.getUserId()).unitIv(job.getUnitIv()).unitPhoneNumebr(job.getUnitPhoneNumber())
                    .steps(steps).subJobs(subJobs).arguments(job.getArguments()).build();
        }
    }
}
