/*
 * Three string fields mapped through the getters' annotations to the JSON keys serial_number, type
 * and unit_id. LmsApiTest sends all three to create a component and only unit_id to move one.
 */
package com.mivaza.api.client.model.device;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonRootName;

/**
 * Body for creating a component, or for moving one to another unit.
 */
@JsonRootName("component")
public class ComponentForCreate implements Serializable {

    private String serialNumber;

    private String type;

    /**
     * Posting a body holding only this field to a component's path moves that component to the
     * unit, and its serial number stays as it was.
     */
    private String unitId;

    @JsonProperty("serial_number")
    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("unit_id")
    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }
}
