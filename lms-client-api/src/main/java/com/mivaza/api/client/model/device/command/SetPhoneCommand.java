/*
 * An SPS command that carries a new phone number. It is written under the key set_phone_number as
 * phone_number next to is_encrypted.
 */
package com.mivaza.api.client.model.device.command;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonRootName;

@JsonRootName("set_phone_number")
public class SetPhoneCommand extends SpsBaseCommand implements Serializable {

    private String phoneNumber;

    @JsonProperty("phone_number")
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    @JsonIgnore
    public String getDescription() {
        return "SPS Set Phone Number Command Request";
    }
}
