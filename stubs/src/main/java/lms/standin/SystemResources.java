// Stand-in for the LMS server, which is not rebuilt here: firmware versions, audit logs,
// properties, command logs and the system endpoints, in memory.
package lms.standin;

import static lms.standin.StandInServer.isoDate;
import static lms.standin.StandInServer.matches;
import static lms.standin.StandInServer.ok;
import static lms.standin.StandInServer.within;

import com.mivaza.api.client.model.AuditLogsDtoList;
import com.mivaza.api.client.model.device.SpsCommandLogListDto;
import com.mivaza.api.client.model.properties.LMSPropertyDto;
import com.mivaza.api.client.model.properties.LMSPropertyDtoList;
import com.mivaza.api.client.model.properties.PropertyForUpdate;
import com.mivaza.api.client.model.repository.FirmwareVersionDto;
import com.mivaza.api.client.model.repository.FirmwareVersionsListDto;
import com.mivaza.api.client.resource.v1.repository.FirmwareVersionsResource;
import com.mivaza.api.client.resource.v1.system.AuditLogResource;
import com.mivaza.api.client.resource.v1.system.LMSPropertiesResource;
import com.mivaza.api.client.resource.v1.system.SpsCommandLogsResource;
import com.mivaza.api.clients.ResponseMessage;
import com.mivaza.api.clients.model.SystemVersionDto;
import com.mivaza.api.clients.resource.SystemStatusResource;
import com.mivaza.api.clients.resource.SystemVersionResource;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.ws.rs.Path;
import javax.ws.rs.core.Response;

class SystemResources {

    /**
     * The versions come from the system property lms.firmware.versions, comma-separated.
     */
    @Path("/v1/firmware-versions")
    public static class FirmwareVersions implements FirmwareVersionsResource {
        @Override
        public Response listVersions() {
            List<FirmwareVersionDto> versions = new ArrayList<>();
            for (String version : System.getProperty("lms.firmware.versions", "1.0.0").split(",")) {
                FirmwareVersionDto dto = new FirmwareVersionDto();
                dto.setVersion(version.trim());
                versions.add(dto);
            }
            return ok(new FirmwareVersionsListDto(versions));
        }
    }

    @Path("/v1/audit-logs")
    public static class AuditLogs implements AuditLogResource {
        private final Store store;

        @Inject
        public AuditLogs(Store store) {
            this.store = store;
        }

        @Override
        public Response getAuditLogs(String startDate, String endDate) {
            Date from = isoDate(startDate);
            Date to = isoDate(endDate);
            return ok(new AuditLogsDtoList(store.auditLogs.list(log -> within(log.getCreationDate(), from, to), Long.MAX_VALUE)));
        }
    }

    @Path("/v1/properties")
    public static class Properties implements LMSPropertiesResource {
        private final Store store;

        @Inject
        public Properties(Store store) {
            this.store = store;
        }

        @Override
        public Response listProperties() {
            return ok(new LMSPropertyDtoList(store.properties.list(property -> true, Long.MAX_VALUE)));
        }

        @Override
        public Response getProperty(String name) {
            return ok(store.properties.get(name));
        }

        @Override
        public Response createProperty(LMSPropertyDto property) {
            return ok(store.properties.put(property.getName(), property));
        }

        @Override
        public Response updateProperty(String name, PropertyForUpdate update) {
            LMSPropertyDto property = store.properties.get(name);
            property.setValue(update.getValue());
            return ok(property);
        }

        @Override
        public Response deleteProperty(String name) {
            return ok(store.properties.remove(name));
        }
    }

    @Path("/v1/sps-command-logs")
    public static class SpsCommandLogs implements SpsCommandLogsResource {
        private final Store store;

        @Inject
        public SpsCommandLogs(Store store) {
            this.store = store;
        }

        @Override
        public Response list(Long lastId, Long pageSize, String unitPhone, String startDate, String endDate, Long jobId) {
            Date from = isoDate(startDate);
            Date to = isoDate(endDate);
            return ok(new SpsCommandLogListDto(store.commandLogs.list(log -> (lastId == null || Long.parseLong(log.getId()) > lastId)
                    && matches(unitPhone, log.getUnitPhone()) && matches(jobId, log.getJobId())
                    && within(log.getCreationDate(), from, to), pageSize == null ? Long.MAX_VALUE : pageSize)));
        }

        @Override
        public Response SpsCommandLog(String cmdId) {
            return ok(store.commandLogs.get(cmdId));
        }
    }

    @Path("/v1/system/status")
    public static class Status implements SystemStatusResource {
        @Override
        public Response getStatus() {
            return ok(new ResponseMessage("OK", "the LMS stand-in is running", null));
        }
    }

    @Path("/v1/system/version")
    public static class Version implements SystemVersionResource {
        @Override
        public Response get() {
            return ok(new SystemVersionDto(System.getProperty("lms.version", "1.0.0")));
        }
    }
}
