/*
 * Holds one telemetry data packet of a daily record as a Jackson 1.x JSON object under the root
 * name data_packet. It carries three byte readings, a start and end Date, and a partial-data flag
 * kept as a string. Jackson fills an instance through the no-argument constructor and the
 * annotated fields. Code builds one through DailyTelemetryDataPacketDtoBuilder, whose setters
 * collect values and whose create method hands all six to the full constructor. equals, hashCode
 * and toString each read the same six values, so packets with equal readings, times and flag
 * compare equal and hash alike.
 */
package com.mivaza.api.client.model.device.telemetry;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.mivaza.api.clients.utils.LMSDateJsonDeserialize;
import com.mivaza.api.clients.utils.LMSDateJsonSerializer;

import java.util.Date;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonDeserialize;
import org.codehaus.jackson.map.annotate.JsonRootName;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * NON_NULL drops null Dates and a null flag from the output. The three byte fields are primitives,
 * so they are always written, as 0 when never set.
 */
@JsonRootName("data_packet")
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class DailyTelemetryDataPacketDto {

    @JsonProperty("panel_generated_power")
    private byte panelGeneratedPower;

    @JsonProperty("user_load_power")
    private byte userLoadPower;

    @JsonProperty("state_of_charge")
    private byte stateOfCharge;

    /**
     * Both Date fields go through LMSDateJsonDeserialize and LMSDateJsonSerializer rather than
     * Jackson's default date handling, so the JSON form of start_time and end_time is whatever
     * those classes read and write.
     */
    @JsonDeserialize(using = LMSDateJsonDeserialize.class)
    @JsonSerialize(using = LMSDateJsonSerializer.class)
    @JsonProperty("start_time")
    private Date startTime;

    @JsonDeserialize(using = LMSDateJsonDeserialize.class)
    @JsonSerialize(using = LMSDateJsonSerializer.class)
    @JsonProperty("end_time")
    private Date endTime;

    /**
     * Kept as a string rather than a boolean. The builder's boolean overload stores "true" or
     * "false", while the String setter and Jackson accept any text.
     */
    @JsonProperty("is_partial_data")
    private String isPartialData;

    /**
     * Jackson needs this no-argument constructor to create the object before it writes the
     * annotated private fields during deserialization.
     */
    @SuppressWarnings("unused")
    public DailyTelemetryDataPacketDto() {
    }

    /**
     * Stores the Date objects themselves, not copies.
     */
    public DailyTelemetryDataPacketDto(byte panelGeneratedPower, byte userLoadPower, byte stateOfCharge,
                                       Date startTime, Date endTime, String isPartialData) {
        this.panelGeneratedPower = panelGeneratedPower;
        this.userLoadPower = userLoadPower;
        this.stateOfCharge = stateOfCharge;
        this.startTime = startTime;
        this.endTime = endTime;
        this.isPartialData = isPartialData;
    }

    public byte getPanelGeneratedPower() {
        return panelGeneratedPower;
    }

    public byte getUserLoadPower() {
        return userLoadPower;
    }

    public byte getStateOfCharge() {
        return stateOfCharge;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public String getIsPartialData() {
        return isPartialData;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                          .add("panelGeneratedPower", panelGeneratedPower)
                          .add("userLoadPower", userLoadPower)
                          .add("stateOfCharge", stateOfCharge)
                          .add("startTime", startTime)
                          .add("endTime", endTime)
                          .add("isPartialData", isPartialData)
                          .toString();
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }

        // Using getClass rather than instanceof means an instance of a subclass never equals a
        // plain packet, which keeps equals symmetric.
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }

        DailyTelemetryDataPacketDto that = (DailyTelemetryDataPacketDto) o;

        // Bytes compare with ==, and Objects.equal treats two nulls as equal, so packets with no
        // times or flag can still match.
        return (getPanelGeneratedPower() == that.getPanelGeneratedPower())
                       && (getUserLoadPower() == that.getUserLoadPower())
                       && (getStateOfCharge() == that.getStateOfCharge())
                       && Objects.equal(getStartTime(), that.getStartTime())
                       && Objects.equal(getEndTime(), that.getEndTime())
                       && Objects.equal(getIsPartialData(), that.getIsPartialData());
    }

    @Override
    public int hashCode() {

        // Hashes exactly the fields equals compares, so equal packets always produce equal hash
        // codes.
        return Objects.hashCode(getPanelGeneratedPower(), getUserLoadPower(), getStateOfCharge(), getStartTime(),
                                       getEndTime(), getIsPartialData()
        );
    }

    /**
     * Fields left unset reach the constructor as 0 for the bytes and null for the rest. Each
     * create call makes a new packet from the builder's current values, so one builder can produce
     * several packets.
     */
    public static class DailyTelemetryDataPacketDtoBuilder {

        private byte panelGeneratedPower;
        private byte userLoadPower;
        private byte stateOfCharge;
        private Date startTime;
        private Date endTime;
        private String isPartialData;

        public DailyTelemetryDataPacketDtoBuilder setPanelGeneratedPower(byte panelGeneratedPower) {
            this.panelGeneratedPower = panelGeneratedPower;
            return this;
        }

        public DailyTelemetryDataPacketDtoBuilder setUserLoadPower(byte userLoadPower) {
            this.userLoadPower = userLoadPower;
            return this;
        }

        public DailyTelemetryDataPacketDtoBuilder setStateOfCharge(byte stateOfCharge) {
            this.stateOfCharge = stateOfCharge;
            return this;
        }

        public DailyTelemetryDataPacketDtoBuilder setStartTime( Date startTime) {
            this.startTime = startTime;
            return this;
        }

        public DailyTelemetryDataPacketDtoBuilder setEndTime(Date endTime) {
            this.endTime = endTime;
            return this;
        }

        public DailyTelemetryDataPacketDtoBuilder setIsPartialData(String isPartialData) {
            this.isPartialData = isPartialData;
            return this;
        }

        @SuppressWarnings("UnusedDeclaration")
        public DailyTelemetryDataPacketDtoBuilder setIsPartialData(boolean isPartialData) {
            this.isPartialData = String.valueOf(isPartialData);
            return this;
        }

        public DailyTelemetryDataPacketDto createDailyTelemetryDataPacketDto() {
            return new DailyTelemetryDataPacketDto(panelGeneratedPower, userLoadPower, stateOfCharge, startTime,
                                                          endTime, isPartialData
            );
        }
    }
}
