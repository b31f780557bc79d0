// Stand-in for the LMS server, which is not rebuilt here: the in-memory data that its resources share.
package lms.standin;

import com.mivaza.api.client.model.AuditLogDto;
import com.mivaza.api.client.model.device.ComponentDto;
import com.mivaza.api.client.model.device.SpsCommandLogDto;
import com.mivaza.api.client.model.device.SpsStateDto;
import com.mivaza.api.client.model.device.UnitDto;
import com.mivaza.api.client.model.device.telemetry.DailyTelemetryDto;
import com.mivaza.api.client.model.device.telemetry.WhoAmIDto;
import com.mivaza.api.client.model.management.JobDto;
import com.mivaza.api.client.model.properties.LMSPropertyDto;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

import javax.ws.rs.core.Response;

class Store {
    static final String TENANT = "stand-in";

    private final AtomicLong ids = new AtomicLong();
    final Table<UnitDto> units = new Table<>("unit");
    final Table<ComponentDto> components = new Table<>("component");
    final Table<SpsStateDto> spsStates = new Table<>("sps");
    final Table<JobDto> jobs = new Table<>("job");
    /** The SPS that each job's command went to, by job id. */
    final Map<String, String> jobSps = new ConcurrentHashMap<>();
    final Table<SpsCommandLogDto> commandLogs = new Table<>("command log");
    final Table<DailyTelemetryDto> dailyTelemetry = new Table<>("daily telemetry record");
    final Table<WhoAmIDto> whoAmI = new Table<>("who-am-i record");
    final Table<AuditLogDto> auditLogs = new Table<>("audit log");
    /** Keyed by name, not by id. */
    final Table<LMSPropertyDto> properties = new Table<>("property");

    String nextId() {
        return Long.toString(ids.incrementAndGet());
    }

    /**
     * Rows kept in insertion order under their id; an unknown id is a 404.
     */
    static class Table<T> {
        private final String what;
        private final Map<String, T> rows = new LinkedHashMap<>();

        Table(String what) {
            this.what = what;
        }

        synchronized T put(String id, T row) {
            rows.put(id, row);
            return row;
        }

        synchronized T get(String id) {
            T row = rows.get(id);
            if (row == null) {
                throw StandInServer.error(Response.Status.NOT_FOUND, what + " " + id + " not found");
            }
            return row;
        }

        synchronized T remove(String id) {
            T row = get(id);
            rows.remove(id);
            return row;
        }

        /**
         * The first row that the filter accepts, or null.
         */
        synchronized T find(Predicate<T> filter) {
            List<T> found = list(filter, 1);
            return found.isEmpty() ? null : found.get(0);
        }

        synchronized List<T> list(Predicate<T> filter, long max) {
            List<T> found = new ArrayList<>();
            for (T row : rows.values()) {
                if (found.size() < max && filter.test(row)) {
                    found.add(row);
                }
            }
            return found;
        }
    }
}
