/*
 * Command with no fields of its own beyond the inherited encryption flag, mapped under the JSON
 * root getFotaStatus.
 */
package com.mivaza.api.client.model.device.command;

import com.google.common.base.MoreObjects;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.map.annotate.JsonRootName;

@JsonRootName("getFotaStatus")
public class GetFotaStatusCommand extends SpsBaseCommand implements Serializable {


    /**
     * The output shows the encryption flag and the fixed description text.
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("isEncrypted", isEncrypted)
                .add("description", getDescription())
                .toString();
    }

    @Override
    @JsonIgnore
    public String getDescription() {
        return "SPS Get Fota Status";
    }
}
