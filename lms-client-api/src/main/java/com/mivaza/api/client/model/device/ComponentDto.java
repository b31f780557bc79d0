/*
 * Carries one component record over the network as JSON under the root name "component", leaving
 * out null fields when it is serialized. Instances come from builder(), which returns a private
 * self-typed builder. Its fluent setters only store values, and build() passes all of them to the
 * protected constructor, where type, serialNumber and tenantName are checked. The id and both
 * dates are inherited from EntityDto. equals and hashCode cover the same seven values and leave
 * out the software and hardware versions, while string() and toString() report all nine.
 */
package com.mivaza.api.client.model.device;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.mivaza.api.client.model.common.EntityDto;

import java.util.Date;

import javax.annotation.Nullable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonRootName;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Представление данных компонента SPS для передачи по сети.
 */
@JsonRootName("component")
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ComponentDto extends EntityDto {
    /**
     * Component type; it must be non-null by the time build() runs.
     */
    @JsonProperty("type")
    private String type;

    /**
     * Required: the constructor rejects a null tenant name.
     */
    @JsonProperty("tenant_name")
    private String tenantName;

    /**
     * Optional; it may stay null and is then left out of the JSON.
     */
    @JsonProperty("unit_id")
    @Nullable
    private String unitId;

    @JsonProperty("serial_number")
    private String serialNumber;

    /**
     * Optional and left out when null. It is also ignored by equals and hashCode, as hwVer is, so
     * two DTOs that differ only in their versions are equal.
     */
    @JsonProperty("sw_version")
    @Nullable
    private String swVer;

    @JsonProperty("hw_version")
    @Nullable
    private String hwVer;

    /**
     * Hands id and the dates to EntityDto first. It then throws NullPointerException, with the
     * parameter name as the message, for a null type, serialNumber or tenantName, checked in that
     * order. unitId, swVer and hwVer may be null.
     */
    protected ComponentDto(String id, String serialNumber, String type, Date creationDate, Date updateDate,
                           String unitId, String tenantName, String swVer, String hwVer) {
        super(id, creationDate, updateDate);

        Preconditions.checkNotNull(type, "type");
        Preconditions.checkNotNull(serialNumber, "serialNumber");
        Preconditions.checkNotNull(tenantName, "tenantName");

        this.type = type;
        this.unitId = unitId;
        this.serialNumber = serialNumber;
        this.tenantName = tenantName;
        this.swVer = swVer;
        this.hwVer = hwVer;
    }

    /**
     * Self-typed builder: T is the concrete subclass, and each setter returns self() so that
     * chained calls keep that type. The setters do no checking, so a missing required value fails
     * only in build().
     */
    @SuppressWarnings("unchecked")
    abstract public static class Builder<T extends Builder<T>> {
        protected String id;
        protected String serialNumber;
        protected String type;
        protected Date creationDate;
        protected Date updateDate;
        protected String tenantName;
        protected String unitId;
        protected String swVer;
        protected String hwVer;

        /**
         * A concrete subclass returns itself here; ConcreteBuilder below does exactly that.
         */
        protected abstract T self();

        public T id(String id) {
            this.id = id;
            return self();
        }

        public T serialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
            return self();
        }

        public T type(String type) {
            this.type = type;
            return self();
        }

        public T creationDate(Date creationDate) {
            this.creationDate = creationDate;
            return self();
        }

        public T updateDate(Date updateDate) {
            this.updateDate = updateDate;
            return self();
        }

        public T unitId(@Nullable String unitId) {
            this.unitId = unitId;
            return self();
        }

        public T tenantName(@Nullable String tenantName) {
            this.tenantName = tenantName;
            return self();
        }

        public T hwVer(@Nullable String hwVer) {
            this.hwVer = hwVer;
            return self();
        }

        public T swVer(@Nullable String swVer) {
            this.swVer = swVer;
            return self();
        }

        /**
         * Always creates a plain ComponentDto, whatever T is. It throws NullPointerException if
         * type, serialNumber or tenantName was never set.
         */
        public ComponentDto build() {
            return new ComponentDto(id, serialNumber, type, creationDate, updateDate, unitId, tenantName, swVer, hwVer);
        }
    }

    private static class ConcreteBuilder extends Builder<ConcreteBuilder> {
        @Override
        protected ConcreteBuilder self() {
            return this;
        }
    }

    /**
     * Returns a fresh builder on each call, so one caller's settings never leak into another's.
     */
    public static Builder<?> builder() {
        return new ConcreteBuilder();
    }

    public String getType() {
        return type;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getTenantName() {
        return tenantName;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSwVer() {
        return swVer;
    }

    public String getHwVer() {
        return hwVer;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the seven fields that equals compares, so equal objects get equal hashes.
        return Objects.hashCode(id, serialNumber, type, creationDate, updateDate, unitId, tenantName);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass means a subclass instance never equals a plain ComponentDto, even
        // when all the values match.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        ComponentDto that = ComponentDto.class.cast(obj);
        return Objects.equal(id, that.id) &&
                Objects.equal(serialNumber, that.serialNumber) &&
                Objects.equal(type, that.type) &&
                Objects.equal(creationDate, that.creationDate) &&
                Objects.equal(updateDate, that.updateDate) &&
                Objects.equal(tenantName, that.tenantName) &&
                Objects.equal(unitId, that.unitId);
    }

    /**
     * Leaves every field null and skips the constructor's null checks.
     */
    protected ComponentDto() {}

    /**
     * Returns the helper unfinished, so a caller can append more entries before calling toString
     * on it; toString below only finishes it.
     */
    public MoreObjects.ToStringHelper string() {
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("serialNumber", serialNumber)
                .add("type", type)
                .add("creationDate", creationDate)
                .add("updateDate", updateDate)
                .add("tenantName", tenantName)
                .add("unitId", unitId)
                .add("swVer", swVer)
                .add("hwVer", hwVer);
    }

    @Override
    public String toString() {
        return string().toString();
    }
}
