// Stand-in for the LMS server, which is not rebuilt here: units, components and SPS units, in memory.
package lms.standin;

import static lms.standin.StandInServer.matches;
import static lms.standin.StandInServer.ok;

import com.mivaza.api.client.model.device.ComponentDto;
import com.mivaza.api.client.model.device.ComponentDtoList;
import com.mivaza.api.client.model.device.ComponentForCreate;
import com.mivaza.api.client.model.device.SpsForCompose;
import com.mivaza.api.client.model.device.SpsStateDto;
import com.mivaza.api.client.model.device.SpsStateDtoList;
import com.mivaza.api.client.model.device.UnitDto;
import com.mivaza.api.client.model.device.UnitDtoList;
import com.mivaza.api.client.model.device.UnitForBundle;
import com.mivaza.api.client.resource.v1.device.ComponentResource;
import com.mivaza.api.client.resource.v1.device.SpsResource;
import com.mivaza.api.client.resource.v1.device.SpsStateResource;
import com.mivaza.api.client.resource.v1.device.UnitResource;

import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

import javax.inject.Inject;
import javax.ws.rs.Path;
import javax.ws.rs.core.Response;

class DeviceResources {

    @Path("/v1/units")
    public static class Units implements UnitResource {
        private final Store store;

        @Inject
        public Units(Store store) {
            this.store = store;
        }

        @Override
        public Response listUnits(String phoneNumber) {
            return ok(new UnitDtoList(store.units.list(unit -> matches(phoneNumber, unit.getPhoneNumber()), Long.MAX_VALUE)));
        }

        @Override
        public Response getUnitDetails(String unitId) {
            return ok(store.units.get(unitId));
        }

        /**
         * One component for each serial number that the bundle gives; they are stored only once
         * the unit itself is valid.
         */
        @Override
        public Response createUnit(UnitForBundle bundle) {
            String unitId = store.nextId();
            Date now = new Date();
            Set<ComponentDto> components = new LinkedHashSet<>();
            String[][] parts = {{bundle.getIduSerialNumber(), "IDU"}, {bundle.getIdugwSerialNumber(), "IDUGW"},
                    {bundle.getBatterySerialNumber(), "BATTERY"}};
            for (String[] part : parts) {
                if (part[0] != null) {
                    components.add(component(store.nextId(), part[0], part[1], unitId, Store.TENANT, now).build());
                }
            }
            UnitDto unit = UnitDto.builder().id(unitId).serialNumber(bundle.getUnitSerialNumber())
                    .phoneNumber(bundle.getPhoneNumber()).tenantName(Store.TENANT).creationDate(now).updateDate(now)
                    .setComponents(components).build();
            for (ComponentDto component : components) {
                store.components.put(component.getId(), component);
            }
            return ok(store.units.put(unitId, unit));
        }

        @Override
        public Response deleteUnit(String id) {
            return ok(store.units.remove(id));
        }
    }

    static ComponentDto.Builder<?> component(String id, String serialNumber, String type, String unitId, String tenant,
                                             Date created) {
        return ComponentDto.builder().id(id).serialNumber(serialNumber).type(type).unitId(unitId).tenantName(tenant)
                .creationDate(created).updateDate(new Date());
    }

    @Path("/v1/components")
    public static class Components implements ComponentResource {
        private final Store store;

        @Inject
        public Components(Store store) {
            this.store = store;
        }

        @Override
        public Response listComponents(String unitId) {
            return ok(new ComponentDtoList(store.components.list(component -> matches(unitId, component.getUnitId()), Long.MAX_VALUE)));
        }

        @Override
        public Response getComponentDetails(String componentId) {
            return ok(store.components.get(componentId));
        }

        /**
         * The component takes the tenant of its unit, or the stand-in's when it has none.
         */
        @Override
        public Response createComponent(ComponentForCreate body) {
            UnitDto unit = store.units.find(candidate -> candidate.getId().equals(body.getUnitId()));
            String id = store.nextId();
            ComponentDto component = component(id, body.getSerialNumber(), body.getType(), body.getUnitId(),
                    unit == null ? Store.TENANT : unit.getTenantName(), new Date()).build();
            return ok(store.components.put(id, component));
        }

        @Override
        public Response updateComponentToNewUnit(String componentId, ComponentForCreate body) {
            ComponentDto old = store.components.get(componentId);
            ComponentDto moved = component(componentId, old.getSerialNumber(), old.getType(), body.getUnitId(),
                    old.getTenantName(), old.getCreationDate()).swVer(old.getSwVer()).hwVer(old.getHwVer()).build();
            return ok(store.components.put(componentId, moved));
        }

        @Override
        public Response deleteComponent(String componentId) {
            return ok(store.components.remove(componentId));
        }
    }

    @Path("/v1/sps")
    public static class Sps implements SpsResource {
        private final Store store;

        @Inject
        public Sps(Store store) {
            this.store = store;
        }

        @Override
        public Response composeSps(SpsForCompose body) {
            UnitDto unit = store.units.find(candidate -> candidate.getSerialNumber().equals(body.getUnitSerialNumber()));
            if (unit == null) {
                throw StandInServer.error(Response.Status.NOT_FOUND, "unit with serial number " + body.getUnitSerialNumber() + " not found");
            }
            String id = store.nextId();
            Date now = new Date();
            SpsStateDto sps = SpsStateDto.builder().setId(id).setSerialNumber(unit.getSerialNumber())
                    .setFotaStatus("IDLE").setEncryptionMode("NONE").setIv(ThreadLocalRandom.current().nextInt(1, 65536))
                    .setCreationDate(now).setUpdateDate(now).build();
            return ok(store.spsStates.put(id, sps));
        }
    }

    @Path("/v1/sps-states")
    public static class SpsStates implements SpsStateResource {
        private final Store store;

        @Inject
        public SpsStates(Store store) {
            this.store = store;
        }

        @Override
        public Response getSpsStatus(String spsId) {
            return ok(store.spsStates.get(spsId));
        }

        @Override
        public Response list(String fotaStatus, String serialNumber) {
            return ok(new SpsStateDtoList(store.spsStates.list(
                    sps -> matches(fotaStatus, sps.getFotaStatus()) && matches(serialNumber, sps.getSerialNumber()), Long.MAX_VALUE)));
        }

        @Override
        public Response deleteUnit(String id) {
            return ok(store.spsStates.remove(id));
        }
    }
}
