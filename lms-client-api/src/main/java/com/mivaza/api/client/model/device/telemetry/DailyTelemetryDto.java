/*
 * Carries one daily telemetry record from a device as a Jackson 1.x JSON object under the root
 * name daily_telemetry. It adds counters, maxima, charging flags and a list of
 * DailyTelemetryDataPacketDto packets to the id and creation date held by EntityDto. Jackson fills
 * it through the no-argument constructor and annotated fields. Code builds it through
 * DailyDtoBuilder, whose setters gather values (some converted on the way) and whose
 * createDailyDto passes them all in one positional call to the full constructor. The two charging
 * flags, isBurst and spsId look like booleans or numbers but are held as strings.
 */
package com.mivaza.api.client.model.device.telemetry;

import com.mivaza.api.client.model.common.EntityDto;
import com.mivaza.api.clients.utils.LMSDateJsonDeserialize;
import com.mivaza.api.clients.utils.LMSDateJsonSerializer;

import java.util.Date;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonDeserialize;
import org.codehaus.jackson.map.annotate.JsonRootName;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * With NON_NULL, string fields and a packet list that were never set are left out of the JSON.
 * Every primitive field is still written, as 0 when unset.
 */
@JsonRootName("daily_telemetry")
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class DailyTelemetryDto extends EntityDto {

    @JsonProperty("security_token")
    private int securityToken;

    @JsonDeserialize(using = LMSDateJsonDeserialize.class)
    @JsonSerialize(using = LMSDateJsonSerializer.class)
    @JsonProperty("telemetry_time_stamp")
    private Date telemetryTimeStamp;

    @JsonProperty("credit_minutes")
    private short creditMinutes;

    @JsonProperty("on_time")
    private short onTime;

    @JsonProperty("standby_time")
    private short standbyTime;

    @JsonProperty("no_reception_time")
    private short noReceptionTime;

    @JsonProperty("critical_events_count")
    private byte criticalEventsCount;

    @JsonProperty("key_press_count")
    private byte keyPressCount;

    @JsonProperty("average_cellular_reception")
    private byte averageCellularReception;

    @JsonProperty("cellular_reception_changes_sum")
    private short cellularReceptionChangesSum;

    @JsonProperty("max_temperature")
    private byte maxTemperature;

    /**
     * Holds "true" or "false" when built through DailyDtoBuilder.setChargingStatusFull, derived
     * from bit 0x80 of a raw status value, and null when never set.
     */
    @JsonProperty("reached_full_charging_status")
    private String chargingStatusFull;

    /**
     * Holds "true" or "false" when built through DailyDtoBuilder.setChargingStatusDischarged,
     * derived from bit 0x40 of a raw status value, and null when never set.
     */
    @JsonProperty("reached_discharged_charging_status")
    private String chargingStatusDischarged;

    @JsonProperty("max_current_panel")
    private byte maxCurrentPanel;

    @JsonProperty("max_current_load")
    private byte maxCurrentLoad;

    @JsonProperty("max_current_battery")
    private byte maxCurrentBattery;

    @JsonProperty("max_volt_panel")
    private double maxVoltPanel;

    @JsonProperty("max_volt_load")
    private double maxVoltLoad;

    @JsonProperty("max_volt_battery")
    private double maxVoltBattery;

    @JsonProperty("battery_cycles")
    private short batteryCycles;

    @JsonProperty("state_of_health")
    private byte stateOfHealth;

    @JsonProperty("number_of_sms_received")
    private byte numberOfSmsReceived;

    /**
     * as and contentAs make Jackson read data_packets as a List of DailyTelemetryDataPacketDto
     * objects, each parsed by that class's own annotations.
     */
    @JsonProperty("data_packets")
    @JsonDeserialize(as = List.class, contentAs = DailyTelemetryDataPacketDto.class)
    private List<DailyTelemetryDataPacketDto> dataPackets;

    @JsonProperty("is_burst")
    private String isBurst;

    /**
     * A string in the JSON, although the constructor and builder take a long. See the conversion
     * in the constructor.
     */
    @JsonProperty("sps_id")
    private String spsId;

    @JsonProperty("job_id")
    private String jobId;

    @SuppressWarnings("unused")
    public DailyTelemetryDto() {
    }

    /**
     * Arguments are positional, and chargingStatusFull and chargingStatusDischarged are both
     * String, so swapping them still compiles. createDailyDto passes them in exactly this order.
     */
    public DailyTelemetryDto(String id, Date creationDate, int securityToken, Date telemetryTimeStamp,
                             short creditMinutes, short onTime, short standbyTime, short noReceptionTime,
                             byte criticalEventsCount, byte keyPressCount, byte averageCellularReception,
                             short cellularReceptionChangesSum, byte maxTemperature, String chargingStatusFull,
                             String chargingStatusDischarged, byte maxCurrentPanel, byte maxCurrentLoad,
                             byte maxCurrentBattery, double maxVoltPanel, double maxVoltLoad,
                             double maxVoltBattery, short batteryCycles, byte stateOfHealth, byte numberOfSmsReceived,
                             List<DailyTelemetryDataPacketDto> dataPackets, String isBurst, long spsId, String jobId) {

        // creationDate is passed for both date arguments of the EntityDto constructor.
        super(id, creationDate, creationDate);
        this.securityToken = securityToken;
        this.telemetryTimeStamp = telemetryTimeStamp;
        this.creditMinutes = creditMinutes;
        this.onTime = onTime;
        this.standbyTime = standbyTime;
        this.noReceptionTime = noReceptionTime;
        this.criticalEventsCount = criticalEventsCount;
        this.keyPressCount = keyPressCount;
        this.averageCellularReception = averageCellularReception;
        this.cellularReceptionChangesSum = cellularReceptionChangesSum;
        this.maxTemperature = maxTemperature;
        this.chargingStatusDischarged = chargingStatusDischarged;
        this.chargingStatusFull = chargingStatusFull;
        this.maxCurrentPanel = maxCurrentPanel;
        this.maxCurrentLoad = maxCurrentLoad;
        this.maxCurrentBattery = maxCurrentBattery;
        this.maxVoltPanel = maxVoltPanel;
        this.maxVoltLoad = maxVoltLoad;
        this.maxVoltBattery = maxVoltBattery;
        this.batteryCycles = batteryCycles;
        this.stateOfHealth = stateOfHealth;
        this.numberOfSmsReceived = numberOfSmsReceived;
        // Stores the caller's list itself with no copy, so later changes to that list show through
        // getDataPackets.
        this.dataPackets = dataPackets;
        this.isBurst = isBurst;
        // String.valueOf turns the long into decimal text, so 12345L is stored as "12345" and an
        // unset builder value of 0 as "0". When built this way the field is therefore never null.
        this.spsId = String.valueOf(spsId);
        this.jobId = jobId;
    }

    public int getSecurityToken() {
        return securityToken;
    }

    public Date getTelemetryTimeStamp() {
        return telemetryTimeStamp;
    }

    public short getCreditMinutes() {
        return creditMinutes;
    }

    public short getOnTime() {
        return onTime;
    }

    public short getStandbyTime() {
        return standbyTime;
    }

    public short getNoReceptionTime() {
        return noReceptionTime;
    }

    public byte getCriticalEventsCount() {
        return criticalEventsCount;
    }

    public byte getKeyPressCount() {
        return keyPressCount;
    }

    public byte getAverageCellularReception() {
        return averageCellularReception;
    }

    public short getCellularReceptionChangesSum() {
        return cellularReceptionChangesSum;
    }

    public byte getMaxTemperature() {
        return maxTemperature;
    }

    public String getChargingStatusDischarged() {
        return chargingStatusDischarged;
    }

    public String getChargingStatusFull() {
        return chargingStatusFull;
    }

    public byte getMaxCurrentPanel() {
        return maxCurrentPanel;
    }

    public byte getMaxCurrentLoad() {
        return maxCurrentLoad;
    }

    public byte getMaxCurrentBattery() {
        return maxCurrentBattery;
    }

    public double getMaxVoltPanel() {
        return maxVoltPanel;
    }

    public double getMaxVoltLoad() {
        return maxVoltLoad;
    }

    public double getMaxVoltBattery() {
        return maxVoltBattery;
    }

    public short getBatteryCycles() {
        return batteryCycles;
    }

    public byte getStateOfHealth() {
        return stateOfHealth;
    }

    public byte getNumberOfSmsReceived() {
        return numberOfSmsReceived;
    }

    public List<DailyTelemetryDataPacketDto> getDataPackets() {
        return dataPackets;
    }

    public String getIsBurst() {
        return isBurst;
    }

    /**
     * Returns decimal text, not the long that was given to the builder.
     */
    public String getSpsId() {
        return spsId;
    }

    public String getJobId() {
        return jobId;
    }

    /**
     * Primitive fields left unset reach the DTO as 0 and object fields as null. Setters return the
     * builder so calls can be chained before createDailyDto.
     */
    public static class DailyDtoBuilder {

        private String id;
        private Date creationDate;
        private int securityToken;
        private Date telemetryTimeStamp;
        private short creditMinutes;
        private short onTime;
        private short standbyTime;
        private short noReceptionTime;
        private byte criticalEventsCount;
        private byte keyPressCount;
        private byte averageCellularReception;
        private short cellularReceptionChangesSum;
        private byte maxTemperature;
        private String chargingStatusDischarged;
        private String chargingStatusFull;
        private byte maxCurrentPanel;
        private byte maxCurrentLoad;
        private byte maxCurrentBattery;
        private double maxVoltPanel;
        private double maxVoltLoad;
        private double maxVoltBattery;
        private short batteryCycles;
        private byte stateOfHealth;
        private byte numberOfSmsReceived;
        private List<DailyTelemetryDataPacketDto> dataPackets;
        private String isBurst;
        private long spsId;
        private String jobId;

        public DailyDtoBuilder setId(String id) {
            this.id = id;
            return this;
        }

        public DailyDtoBuilder setCreationDate(Date creationDate) {
            this.creationDate = creationDate;
            return this;
        }

        public DailyDtoBuilder setSecurityToken(int securityToken) {
            this.securityToken = securityToken;
            return this;
        }

        public DailyDtoBuilder setTelemetryTimeStamp(Date telemetryTimeStamp) {
            this.telemetryTimeStamp = telemetryTimeStamp;
            return this;
        }

        public DailyDtoBuilder setCreditMinutes(short creditMinutes) {
            this.creditMinutes = creditMinutes;
            return this;
        }

        public DailyDtoBuilder setOnTime(short onTime) {
            this.onTime = onTime;
            return this;
        }

        public DailyDtoBuilder setStandbyTime(short standbyTime) {
            this.standbyTime = standbyTime;
            return this;
        }

        public DailyDtoBuilder setNoReceptionTime(short noReceptionTime) {
            this.noReceptionTime = noReceptionTime;
            return this;
        }

        public DailyDtoBuilder setCriticalEventsCount(byte criticalEventsCount) {
            this.criticalEventsCount = criticalEventsCount;
            return this;
        }

        public DailyDtoBuilder setKeyPressCount(byte keyPressCount) {
            this.keyPressCount = keyPressCount;
            return this;
        }

        public DailyDtoBuilder setAverageCellularReception(byte averageCellularReception) {
            this.averageCellularReception = averageCellularReception;
            return this;
        }

        public DailyDtoBuilder setCellularReceptionChangesSum(short cellularReceptionChangesSum) {
            this.cellularReceptionChangesSum = cellularReceptionChangesSum;
            return this;
        }

        public DailyDtoBuilder setMaxTemperature(byte maxTemperature) {
            this.maxTemperature = maxTemperature;
            return this;
        }

        /**
         * Takes the raw charging status rather than a flag, and keeps only the text answer for bit
         * 0x80.
         */
        public DailyDtoBuilder setChargingStatusFull(short chargingStatus) {
            this.chargingStatusFull = String.valueOf(isReachedFullCharge(chargingStatus));
            return this;
        }

        /**
         * Takes the raw charging status rather than a flag, and keeps only the text answer for bit
         * 0x40.
         */
        public DailyDtoBuilder setChargingStatusDischarged(short chargingStatus) {
            this.chargingStatusDischarged = String.valueOf(isReachedFullDischarge(chargingStatus));
            return this;
        }

        public DailyDtoBuilder setMaxCurrentPanel(byte maxCurrentPanel) {
            this.maxCurrentPanel = maxCurrentPanel;
            return this;
        }

        public DailyDtoBuilder setMaxCurrentLoad(byte maxCurrentLoad) {
            this.maxCurrentLoad = maxCurrentLoad;
            return this;
        }

        public DailyDtoBuilder setMaxCurrentBattery(byte maxCurrentBattery) {
            this.maxCurrentBattery = maxCurrentBattery;
            return this;
        }

        public DailyDtoBuilder setMaxVoltPanel(double maxVoltPanel) {
            this.maxVoltPanel = maxVoltPanel;
            return this;
        }

        public DailyDtoBuilder setMaxVoltLoad(double maxVoltLoad) {
            this.maxVoltLoad = maxVoltLoad;
            return this;
        }

        public DailyDtoBuilder setMaxVoltBattery(double maxVoltBattery) {
            this.maxVoltBattery = maxVoltBattery;
            return this;
        }

        public DailyDtoBuilder setBatteryCycles(short batteryCycles) {
            this.batteryCycles = batteryCycles;
            return this;
        }

        public DailyDtoBuilder setStateOfHealth(byte stateOfHealth) {
            this.stateOfHealth = stateOfHealth;
            return this;
        }

        public DailyDtoBuilder setNumberOfSmsReceived(byte numberOfSmsReceived) {
            this.numberOfSmsReceived = numberOfSmsReceived;
            return this;
        }

        public DailyDtoBuilder setDataPackets(List<DailyTelemetryDataPacketDto> dataPackets) {
            this.dataPackets = dataPackets;
            return this;
        }

        /**
         * Only a boolean setter exists, so isBurst is "true" or "false" once set and null
         * otherwise.
         */
        public DailyDtoBuilder setIsBurst(boolean isBurst) {
            this.isBurst = Boolean.toString(isBurst);
            return this;
        }

        /**
         * The Long is unboxed into a primitive field, so passing null throws NullPointerException
         * here. If this setter is never called, the id stays 0.
         */
        public DailyDtoBuilder setSpsId(Long spsId) {
            this.spsId = spsId;
            return this;
        }

        public DailyDtoBuilder setJobId(String jobId) {
            this.jobId = jobId;
            return this;
        }

        /**
         * Keeps null as null and turns any other value into decimal text, so 42L is stored as
         * "42", the same as setJobId("42").
         */
        public DailyDtoBuilder setJobId(Long jobId) {
            this.jobId = (jobId != null) ? Long.toString(jobId) : null;
            return this;
        }

        /**
         * Each call makes a new DTO from the builder's current values. The list given to
         * setDataPackets is shared with that DTO, not copied.
         */
        public DailyTelemetryDto createDailyDto() {
            return new DailyTelemetryDto(id, creationDate, securityToken, telemetryTimeStamp, creditMinutes,
                                                onTime, standbyTime, noReceptionTime, criticalEventsCount,
                                                keyPressCount, averageCellularReception, cellularReceptionChangesSum,
                                                maxTemperature, chargingStatusFull, chargingStatusDischarged,
                                                maxCurrentPanel, maxCurrentLoad, maxCurrentBattery, maxVoltPanel,
                                                maxVoltLoad, maxVoltBattery, batteryCycles, stateOfHealth,
                                                numberOfSmsReceived, dataPackets, isBurst, spsId, jobId
            );
        }

        /**
         * Tests bit 7 of the status. For 0xC0 (192) the mask leaves 0x80 and the result is true;
         * for 0x40 (64) it leaves 0 and the result is false. Bits above the low byte play no part.
         */
        private static boolean isReachedFullCharge(short chargingStatus) {
            // noinspection MagicNumber
            return (chargingStatus & 0b10000000) == 0b10000000;
        }

        /**
         * Tests bit 6. 0x40 (64) and 0xC0 (192) give true and 0x80 (128) gives false, so one
         * status value can report both a full charge and a full discharge.
         */
        private static boolean isReachedFullDischarge(short chargingStatus) {
            // noinspection MagicNumber
            return (chargingStatus & 0b01000000) == 0b01000000;
        }

    }

}
