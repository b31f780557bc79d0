/*
 * Wraps a list of DailyTelemetryDto records as a Jackson 1.x object whose records appear under
 * daily_telemetry_records, with the element type declared on the getter.
 */
package com.mivaza.api.client.model.device.telemetry;

import com.google.common.collect.ImmutableList;

import java.util.List;

import javax.annotation.Nullable;
import javax.inject.Inject;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonDeserialize;
import org.codehaus.jackson.map.annotate.JsonRootName;

@JsonRootName("daily_telemetry_records")
public class DailyTelemetryDtoList {
    protected List<DailyTelemetryDto> list = ImmutableList.of();

    @Inject
    public DailyTelemetryDtoList(@Nullable List<DailyTelemetryDto> list) {
        // A null argument gives an empty list. Otherwise ImmutableList.copyOf takes a copy and
        // rejects null elements with NullPointerException.
        this.list = (list == null) ? ImmutableList.<DailyTelemetryDto>of() : ImmutableList.copyOf(list);
    }

    @SuppressWarnings("unused")
    public DailyTelemetryDtoList() {
        super();
    }

    @JsonProperty("daily_telemetry_records")
    @JsonDeserialize(as = List.class, contentAs = DailyTelemetryDto.class)
    public List<DailyTelemetryDto> getList() {
        return list;
    }

    @SuppressWarnings("unused")
    private void setList(List<DailyTelemetryDto> list) {
        this.list = list;
    }

}
