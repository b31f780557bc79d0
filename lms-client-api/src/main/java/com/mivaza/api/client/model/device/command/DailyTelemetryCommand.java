/*
 * Command with a single data index, sent under the JSON key data_index together with the inherited
 * encryption flag.
 */
package com.mivaza.api.client.model.device.command;

import com.google.common.base.Objects;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonRootName;

@JsonRootName("daily_telemetry")
public class DailyTelemetryCommand extends SpsBaseCommand implements Serializable {

    private int dataIndex = 0 ;


    @JsonProperty("data_index")
    public int getDataIndex() {
        return dataIndex;
    }

    public void setDataIndex(int dataIndex) {
        this.dataIndex = dataIndex;
    }


    @Override
    @JsonIgnore
    public String getDescription() {
        return "SPS Daily Telemetry command request";
    }


    /**
     * Equal when the data index matches and the boxed encryption flags match null-safely; hashCode
     * uses the same two values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DailyTelemetryCommand that = (DailyTelemetryCommand) o;
        return  getDataIndex() == that.getDataIndex() &&
                Objects.equal(isEncrypted, that.isEncrypted);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(isEncrypted, getDataIndex());
    }




}
