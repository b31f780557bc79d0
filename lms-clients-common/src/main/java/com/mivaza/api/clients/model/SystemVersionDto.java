/*
 * Serializable carrier of one version string, wrapped under the JSON root name "version" when
 * Jackson root wrapping is enabled.
 */
package com.mivaza.api.clients.model;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonRootName;

@JsonRootName("version")
public class SystemVersionDto implements Serializable {

    protected String version;

    public SystemVersionDto(String version) {
        this.version = version;
    }

    public SystemVersionDto() {
    }

    public String getVersion() {
        return version;
    }
}
