/*
 * An SPS command whose only field is the activation end date. In JSON it sits under the key
 * activation next to is_encrypted, and the date is written as UTC ISO text with milliseconds.
 */
package com.mivaza.api.client.model.device.command;

import com.mivaza.api.clients.utils.LMSDateJsonDeserialize;
import com.mivaza.api.clients.utils.LMSDateJsonSerializer;

import java.io.Serializable;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonDeserialize;
import org.codehaus.jackson.map.annotate.JsonRootName;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonRootName("activation")
public class ActivationCommand extends SpsBaseCommand implements Serializable {

    /**
     * The end of the unit's activation, written and read as an LMS ISO date.
     */
    private Date activationEnd;

    @JsonProperty("activation_end")
    @JsonSerialize(using = LMSDateJsonSerializer.class)
    public Date getActivationEnd() {
        return activationEnd;
    }

    /**
     * The setter names the LMS deserializer, so reading accepts the same ISO forms that
     * LMSDateJsonTest covers.
     */
    @JsonDeserialize(using = LMSDateJsonDeserialize.class)
    public void setActivationEnd(Date activationEnd) {
        this.activationEnd = activationEnd;
    }

    /**
     * Ignored by Jackson, so the description is never written into the command's JSON.
     */
    @Override
    @JsonIgnore
    public String getDescription() {
        return "SPS Activation Command Request";
    }
}
