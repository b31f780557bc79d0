package com.mivaza.api.client.model.management;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonRootName;

/**
 * Body of a job control request; the action names what the job should do.
 */
@JsonRootName("job_control")
public class JobControlRequestDto implements Serializable {

    /**
     * Written and read under the key "action"; when root wrapping is on, the whole object sits
     * inside "job_control".
     */
    private String action;

    /**
     * The annotation on the getter sets the JSON key for the field in both directions, since the
     * setter name matches.
     */
    @JsonProperty("action")
    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
