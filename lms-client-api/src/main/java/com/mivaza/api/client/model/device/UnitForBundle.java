/*
 * Mutable, serializable bean that groups a unit serial number, three more serial numbers named
 * idu, idugw and battery, and a phone number, mapped under the JSON root unit_bundle. The JSON
 * names sit on the getters in snake case, and the plain setters fill the fields. equals, hashCode
 * and toString all use the same five fields, and any of them may be null.
 */
package com.mivaza.api.client.model.device;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonRootName;

@JsonRootName("unit_bundle")
public class UnitForBundle implements Serializable {

    /**
     * All fields start null, and nothing here requires any of them to be set.
     */
    private String unitSerialNumber;

    private String iduSerialNumber;

    private String idugwSerialNumber;

    private String batterySerialNumber;

   private String phoneNumber;

    @JsonProperty("unit_serial_number")
    public String getUnitSerialNumber() {
        return unitSerialNumber;
    }

    public void setUnitSerialNumber(String unitSerialNumber) {
        this.unitSerialNumber = unitSerialNumber;
    }

    @JsonProperty("idu_serial_number")
    public String getIduSerialNumber() {
        return iduSerialNumber;
    }

    public void setIduSerialNumber(String iduSerialNumber) {
        this.iduSerialNumber = iduSerialNumber;
    }


    @JsonProperty("idugw_serial_number")
    public String getIdugwSerialNumber() {
        return idugwSerialNumber;
    }

    public void setIdugwSerialNumber(String idugwSerialNumber) {
        this.idugwSerialNumber = idugwSerialNumber;
    }

    @JsonProperty("battery_serial_number")
    public String getBatterySerialNumber() {
        return batterySerialNumber;
    }

    public void setBatterySerialNumber(String batterySerialNumber) {
        this.batterySerialNumber = batterySerialNumber;
    }

    @JsonProperty("phone_number")
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Compares field by field with Objects.equal, so two bundles whose fields are all null are
     * equal; a subclass instance never equals a base instance because getClass must match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UnitForBundle that = (UnitForBundle) o;
        return Objects.equal(unitSerialNumber, that.unitSerialNumber) &&
                Objects.equal(iduSerialNumber, that.iduSerialNumber) &&
                Objects.equal(idugwSerialNumber, that.idugwSerialNumber) &&
                Objects.equal(phoneNumber, that.phoneNumber) &&
                Objects.equal(batterySerialNumber, that.batterySerialNumber) ;
    }

    /**
     * Covers the same five fields as equals, so equal bundles hash alike; the field order differs
     * from equals but does not affect that consistency.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(unitSerialNumber, iduSerialNumber, idugwSerialNumber, batterySerialNumber,phoneNumber);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this).
                add("unitSerialNumber", unitSerialNumber).
                add("iduSerialNumber", iduSerialNumber).
                add("idugwSerialNumber", idugwSerialNumber).
                add("batterySerialNumber", batterySerialNumber).
                add("phoneNumber", phoneNumber).toString();
    }
}
