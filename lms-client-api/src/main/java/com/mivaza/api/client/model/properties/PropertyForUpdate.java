package com.mivaza.api.client.model.properties;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonRootName;

/**
 * Body for updating a global LMS property; the name comes from the path.
 */
@JsonRootName("property")
public class PropertyForUpdate implements Serializable {

    private String value;

    /**
     * Only the value travels in the body; there is no name field here.
     */
    @JsonProperty("value")
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
