/*
 * Command with no payload of its own, mapped under the JSON root who_am_i, so only the inherited
 * encryption flag travels with it.
 */
package com.mivaza.api.client.model.device.command;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.map.annotate.JsonRootName;

@JsonRootName("who_am_i")
public class WhoAmICommand extends SpsBaseCommand implements Serializable {

    /**
     * Equality rests only on the encryption flag, so any two instances with the same flag,
     * including both null, are equal and hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WhoAmICommand that = (WhoAmICommand) o;
        return  Objects.equal(isEncrypted, that.isEncrypted);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(isEncrypted);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("isEncrypted", isEncrypted)
                .toString();
    }

    @Override
    @JsonIgnore
    public String getDescription() {
        return "SPS WhoAMI Command Request";
    }
}
