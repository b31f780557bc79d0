/*
 * One entry of the firmware version list, holding only the version string under the key version.
 */
package com.mivaza.api.client.model.repository;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonRootName;

/**
 * One firmware version available for installation.
 */
@JsonRootName("firmware_version")
public class FirmwareVersionDto implements Serializable {

    private String version;

    @JsonProperty("version")
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
