/*
 * An SPS command that carries the firmware version to install. It is written under the key fota
 * next to is_encrypted.
 */
package com.mivaza.api.client.model.device.command;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonRootName;

@JsonRootName("fota")
public class FotaCommand extends SpsBaseCommand implements Serializable {

    /**
     * The firmware version to install.
     */
    private String version;

    @JsonProperty("version")
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    @JsonIgnore
    public String getDescription() {
        return "SPS FOTA Command Request";
    }
}
