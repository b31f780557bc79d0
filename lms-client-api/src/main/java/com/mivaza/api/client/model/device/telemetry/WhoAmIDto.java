/*
 * Carries one device's who-am-i telemetry record as JSON under the "who_am_i" root name, and
 * extends EntityDto for its id and creation date. Values are fixed when the object is built: the
 * full-argument constructor or the nested builder supplies them, or Jackson fills the annotated
 * private fields after calling the no-argument constructor. After that only getters are exposed.
 * The builder gathers values in its own fields and passes them all to that constructor in
 * createWhoAmIDto, turning the burst flag and numeric ids into strings along the way. equals and
 * hashCode both use the same nineteen telemetry fields.
 */
package com.mivaza.api.client.model.device.telemetry;

import com.google.common.base.Objects;
import com.mivaza.api.client.model.common.EntityDto;

import java.util.Date;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonRootName;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * NON_NULL drops null String fields from the JSON output. The primitive fields cannot be null, so
 * they are always written, and an unset number appears as 0.
 */
@JsonRootName("who_am_i")
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class WhoAmIDto extends EntityDto {
    /**
     * Each field carries its JSON key, and Jackson reads and writes the field directly because the
     * class has no setters. The byte fields hold -128..127 and the short fields hold
     * -32768..32767, so a larger incoming number will not fit.
     */
    @JsonProperty(value = "message_id")
    private int messageId;
    @JsonProperty(value = "iccid")
    private String iccid;
    @JsonProperty(value = "msisdn")
    private String msisdn;
    @JsonProperty(value = "gateway_id")
    private String gatewayId;
    @JsonProperty(value = "battery_id")
    private String batteryId;
    @JsonProperty(value = "panel_id")
    private String panelId;
    @JsonProperty(value = "idu_hw_version")
    private byte iduHwVersion;
    @JsonProperty(value = "idu_sw_version")
    private String iduSwVersion;
    @JsonProperty(value = "panel_version")
    private String panelVersion;
    @JsonProperty(value = "battery_version")
    private String batteryVersion;
    @JsonProperty(value = "soc")
    private byte soc;
    @JsonProperty(value = "lac")
    private short lac;
    @JsonProperty(value = "cell_id")
    private short cellId;
    @JsonProperty(value = "rssi")
    private byte rssi;
    @JsonProperty(value = "number_of_sms_received_since_reset")
    private short numberOfSmsReceivedFromReset;
    @JsonProperty(value = "operation_mode")
    private byte operationMode;
    /**
     * Held as text rather than a boolean. The full constructor and the builder only ever store
     * "true" or "false", but JSON input can put any string here.
     */
    @JsonProperty(value = "is_burst")
    private String isBurst;
    @JsonProperty(value = "sps_id")
    private String spsId;
    @JsonProperty(value = "job_id")
    private String jobId;

    /**
     * Needed by Jackson, which builds the object empty and then fills the annotated fields.
     */
    public WhoAmIDto(){
    }

    /**
     * The parameter order must match the builder's createWhoAmIDto call exactly. Several
     * neighbouring parameters share a type, so swapped arguments would still compile.
     */
    public WhoAmIDto(String id, Date creationDate, int messageId, String iccid, String msisdn, String gatewayId, String batteryId, String panelId, byte iduHwVersion, String iduSwVersion, String panelVersion, String batteryVersion, byte soc, short lac, short cellId, byte rssi, short numberOfSmsReceivedFromReset, byte operationMode, boolean isBurst, String spsId, String jobId) {
        // The same creationDate is passed for both date arguments of the EntityDto constructor.
        super(id, creationDate, creationDate);
        this.messageId = messageId;
        this.iccid = iccid;
        this.msisdn = msisdn;
        this.gatewayId = gatewayId;
        this.batteryId = batteryId;
        this.panelId = panelId;
        this.iduHwVersion = iduHwVersion;
        this.iduSwVersion = iduSwVersion;
        this.panelVersion = panelVersion;
        this.batteryVersion = batteryVersion;
        this.soc = soc;
        this.lac = lac;
        this.cellId = cellId;
        this.rssi = rssi;
        this.numberOfSmsReceivedFromReset = numberOfSmsReceivedFromReset;
        this.operationMode = operationMode;
        // Converts the flag into its string form, so true becomes "true" and false becomes
        // "false".
        this.isBurst = Boolean.toString(isBurst);
        this.spsId = spsId;
        this.jobId = jobId;
    }

    public int getMessageId() {
        return messageId;
    }

    public String getIccid() {
        return iccid;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public String getBatteryId() {
        return batteryId;
    }

    public String getPanelId() {
        return panelId;
    }

    public byte getIduHwVersion() {
        return iduHwVersion;
    }

    public String getIduSwVersion() {
        return iduSwVersion;
    }

    public String getPanelVersion() {
        return panelVersion;
    }

    public String getBatteryVersion() {
        return batteryVersion;
    }

    public byte getSoc() {
        return soc;
    }

    public short getLac() {
        return lac;
    }

    public short getCellId() {
        return cellId;
    }

    public byte getRssi() {
        return rssi;
    }

    public short getNumberOfSmsReceivedFromReset() {
        return numberOfSmsReceivedFromReset;
    }

    public byte getOperationMode() {
        return operationMode;
    }

    public String getIsBurst() {
        return isBurst;
    }

    public String getSpsId() {
        return spsId;
    }

    public String getJobId() {
        return jobId;
    }

    @Override
    public boolean equals(Object o) {
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a
        // WhoAmIDto, even when every field matches.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WhoAmIDto whoAmIDto = (WhoAmIDto) o;
        // Compares only the fields declared in this class. Two records with different ids or
        // creation dates but the same telemetry values are equal. Primitives are compared with ==,
        // and strings with the null-tolerant Objects.equal.
        return getMessageId() == whoAmIDto.getMessageId()
                && getIduHwVersion() == whoAmIDto.getIduHwVersion()
                && getSoc() == whoAmIDto.getSoc()
                && getLac() == whoAmIDto.getLac()
                && getCellId() == whoAmIDto.getCellId()
                && getRssi() == whoAmIDto.getRssi()
                && getNumberOfSmsReceivedFromReset() == whoAmIDto.getNumberOfSmsReceivedFromReset()
                && getOperationMode() == whoAmIDto.getOperationMode()
                && Objects.equal(getIsBurst(), whoAmIDto.getIsBurst())
                && Objects.equal(getIccid(), whoAmIDto.getIccid()) && Objects.equal(getMsisdn(), whoAmIDto.getMsisdn()) && Objects.equal(getGatewayId(), whoAmIDto.getGatewayId()) && Objects.equal(getBatteryId(), whoAmIDto.getBatteryId()) && Objects.equal(getPanelId(), whoAmIDto.getPanelId()) && Objects.equal(getIduSwVersion(), whoAmIDto.getIduSwVersion()) && Objects.equal(getPanelVersion(), whoAmIDto.getPanelVersion()) && Objects.equal(getBatteryVersion(), whoAmIDto.getBatteryVersion()) && Objects.equal(getSpsId(), whoAmIDto.getSpsId()) && Objects.equal(getJobId(), whoAmIDto.getJobId());
    }

    @Override
    public int hashCode() {
        // Hashes exactly the field set that equals compares, which keeps equal objects on equal
        // hash codes. Any field added to one method must be added to the other.
        return Objects.hashCode(getMessageId(), getIccid(), getMsisdn(), getGatewayId(), getBatteryId(), getPanelId(), getIduHwVersion(), getIduSwVersion(), getPanelVersion(), getBatteryVersion(), getSoc(), getLac(), getCellId(), getRssi(), getNumberOfSmsReceivedFromReset(), getOperationMode(), getIsBurst(), getSpsId(), getJobId());
    }

    @Override
    public String toString() {
        // Unlike equals, the text also includes the id and creation date from the base class.
        return "WhoAmIDto{" +
                "id=" + getId() +
                ", messageId=" + messageId +
                ", iccid='" + iccid +
                ", msisdn='" + msisdn +
                ", gatewayId='" + gatewayId +
                ", batteryId='" + batteryId +
                ", panelId='" + panelId +
                ", iduHwVersion=" + iduHwVersion +
                ", iduSwVersion='" + iduSwVersion +
                ", panelVersion='" + panelVersion +
                ", batteryVersion='" + batteryVersion +
                ", soc=" + soc +
                ", lac=" + lac +
                ", cellId=" + cellId +
                ", rssi=" + rssi +
                ", numberOfSmsReceivedFromReset=" + numberOfSmsReceivedFromReset +
                ", operationMode=" + operationMode +
                ", creationDate=" + getCreationDate() +
                ", isBurst=" + isBurst +
                ", spsId=" + spsId +
                ", jobId=" + jobId +
                '}';
    }

    /**
     * A mutable, chainable builder where every setter returns the builder itself. Any field never
     * set keeps its Java default: null for strings and the date, 0 for numbers, and false for
     * isBurst.
     */
    public static class WhoAmIDtoBuilder {
        private String id;
        private Date creationDate;
        private int messageId;
        private String iccid;
        private String msisdn;
        private String gatewayId;
        private String batteryId;
        private String panelId;
        private byte iduHwVersion;
        private String iduSwVersion;
        private String panelVersion;
        private String batteryVersion;
        private byte soc;
        private short lac;
        private short cellId;
        private byte rssi;
        private short numberOfSmsReceivedFromReset;
        private byte operationMode;
        /**
         * Kept as a real boolean here and turned into a string only when the DTO is created. A
         * built DTO therefore always has "false" or "true", never null.
         */
        private boolean isBurst;
        private String spsId;
        private String jobId;

        public WhoAmIDtoBuilder setId(String id) {
            this.id = id;
            return this;
        }

        public WhoAmIDtoBuilder setCreationDate(Date creationDate) {
            this.creationDate = creationDate;
            return this;
        }

        public WhoAmIDtoBuilder setMessageId(int messageId) {
            this.messageId = messageId;
            return this;
        }

        public WhoAmIDtoBuilder setIccid(String iccid) {
            this.iccid = iccid;
            return this;
        }

        public WhoAmIDtoBuilder setMsisdn(String msisdn) {
            this.msisdn = msisdn;
            return this;
        }

        public WhoAmIDtoBuilder setGatewayId(String gatewayId) {
            this.gatewayId = gatewayId;
            return this;
        }

        public WhoAmIDtoBuilder setBatteryId(String batteryId) {
            this.batteryId = batteryId;
            return this;
        }

        public WhoAmIDtoBuilder setPanelId(String panelId) {
            this.panelId = panelId;
            return this;
        }

        public WhoAmIDtoBuilder setIduHwVersion(byte iduHwVersion) {
            this.iduHwVersion = iduHwVersion;
            return this;
        }

        public WhoAmIDtoBuilder setIduSwVersion(String iduSwVersion) {
            this.iduSwVersion = iduSwVersion;
            return this;
        }

        public WhoAmIDtoBuilder setPanelVersion(String panelVersion) {
            this.panelVersion = panelVersion;
            return this;
        }

        public WhoAmIDtoBuilder setBatteryVersion(String batteryVersion) {
            this.batteryVersion = batteryVersion;
            return this;
        }

        public WhoAmIDtoBuilder setSoc(byte soc) {
            this.soc = soc;
            return this;
        }

        public WhoAmIDtoBuilder setLac(short lac) {
            this.lac = lac;
            return this;
        }

        public WhoAmIDtoBuilder setCellId(short cellId) {
            this.cellId = cellId;
            return this;
        }

        public WhoAmIDtoBuilder setRssi(byte rssi) {
            this.rssi = rssi;
            return this;
        }

        public WhoAmIDtoBuilder setNumberOfSmsReceivedFromReset(short numberOfSmsReceivedFromReset) {
            this.numberOfSmsReceivedFromReset = numberOfSmsReceivedFromReset;
            return this;
        }

        public WhoAmIDtoBuilder setOperationMode(byte operationMode) {
            this.operationMode = operationMode;
            return this;
        }

        public WhoAmIDtoBuilder setIsBurst(boolean isBurst) {
            this.isBurst = isBurst;
            return this;
        }

        /**
         * Can be called several times, and each call returns a new DTO made from the builder's
         * current values. The spsId and jobId setters appear below this method, but they still
         * take effect because only the stored fields matter.
         */
        public WhoAmIDto createWhoAmIDto() {
            return new WhoAmIDto(id,
                    creationDate,
                    messageId,
                    iccid,
                    msisdn,
                    gatewayId,
                    batteryId,
                    panelId,
                    iduHwVersion,
                    iduSwVersion,
                    panelVersion,
                    batteryVersion,
                    soc,
                    lac,
                    cellId,
                    rssi,
                    numberOfSmsReceivedFromReset,
                    operationMode,
                    isBurst,
                    spsId,
                    jobId);
        }

        public WhoAmIDtoBuilder setSpsId(String spsId) {
            this.spsId = spsId;
            return this;
        }
        /**
         * The primitive overload cannot take null and always stores decimal text, for example 42
         * becomes "42".
         */
        public WhoAmIDtoBuilder setSpsId(long spsId) {
            this.spsId = Long.toString(spsId);
            return this;
        }

        public WhoAmIDtoBuilder setJobId(String jobId) {
            this.jobId = jobId;
            return this;
        }
        /**
         * A null jobId stays null, so NON_NULL leaves the key out of the JSON. A value such as 7
         * is stored as "7".
         */
        public WhoAmIDtoBuilder setJobId(Long jobId) {
            this.jobId = jobId != null ? Long.toString(jobId) : null;
            return this;
        }
    }

}
