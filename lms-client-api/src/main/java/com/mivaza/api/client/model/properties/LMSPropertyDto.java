/*
 * A plain name and value pair with Jackson keys of the same names. It is both posted to and
 * returned from the properties path.
 */
package com.mivaza.api.client.model.properties;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonRootName;

/**
 * A global LMS property: a name and its value.
 */
@JsonRootName("property")
public class LMSPropertyDto implements Serializable {

    /**
     * The name also serves as the property's id in the path used to fetch, update and delete it,
     * as LmsApiTest shows.
     */
    private String name;

    private String value;

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("value")
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
