/*
 * Serves as the base for DTOs that carry an id plus creation and update dates, and leaves out null
 * fields when serialized. Both dates are read and written through LMSDateJsonDeserialize and
 * LMSDateJsonSerializer. The three-argument constructor requires all three values. The no-argument
 * constructor leaves them null, for Jackson or for subclasses that assign the protected fields
 * themselves.
 */
package com.mivaza.api.client.model.common;

import com.google.common.base.Preconditions;
import com.mivaza.api.clients.utils.LMSDateJsonDeserialize;
import com.mivaza.api.clients.utils.LMSDateJsonSerializer;

import java.io.Serializable;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonDeserialize;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class EntityDto implements Serializable {

    @JsonProperty("id")
    protected String id;
    @JsonProperty("creation_date")
    @JsonDeserialize(using = LMSDateJsonDeserialize.class)
    @JsonSerialize(using = LMSDateJsonSerializer.class)
    protected Date creationDate;
    @JsonProperty("update_date")
    @JsonDeserialize(using = LMSDateJsonDeserialize.class)
    @JsonSerialize(using = LMSDateJsonSerializer.class)
    protected Date updateDate;

    /**
     * Checks id first, then creationDate, then updateDate, so the NullPointerException message
     * names the first one that is null.
     */
    protected EntityDto(String id,
                        Date creationDate,
                        Date updateDate) {
        Preconditions.checkNotNull(id, "id");
        Preconditions.checkNotNull(creationDate, "creationDate");
        Preconditions.checkNotNull(updateDate, "updateDate");

        this.id = id;
        this.creationDate = creationDate;
        this.updateDate = updateDate;
    }

    protected EntityDto() {}

    public String getId() {
        return id;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public Date getUpdateDate() {
        return updateDate;
    }
}
