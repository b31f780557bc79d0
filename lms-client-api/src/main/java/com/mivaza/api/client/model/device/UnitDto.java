/*
 * Holds one device unit for JSON exchange: serial and phone numbers, tenant, activation window,
 * owner phone, operational mode and a set of ComponentDto, on top of the id and dates from
 * EntityDto. Instances come either from Jackson through the no-argument constructor, which checks
 * nothing, or from builder(), whose build() passes every collected value to the checking
 * constructor. Null fields are left out when serialized, and the two activation dates go through
 * the LMSDate serializer and deserializer pair. equals and hashCode cover the same eight
 * unit-specific fields.
 */
package com.mivaza.api.client.model.device;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.mivaza.api.client.model.common.EntityDto;
import com.mivaza.api.clients.utils.LMSDateJsonDeserialize;
import com.mivaza.api.clients.utils.LMSDateJsonSerializer;

import java.util.Date;
import java.util.Set;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonDeserialize;
import org.codehaus.jackson.map.annotate.JsonRootName;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonRootName("unit")
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class UnitDto extends EntityDto {
	@JsonProperty("crm_asset_id")
	private String crmAssetId;

	@JsonProperty("serial_number")
	private String serialNumber;

	@JsonProperty("phone_number")
	private String phoneNumber;
	
	@JsonProperty("tenant_name")
	private String tenantName;

	/**
	 * Both activation dates use the custom LMSDate converters in each direction, so their JSON
	 * text form is set there, not by the mapper's default date handling.
	 */
	@JsonProperty("activation_start")
	@JsonDeserialize(using = LMSDateJsonDeserialize.class)
	@JsonSerialize(using = LMSDateJsonSerializer.class, include = JsonSerialize.Inclusion.NON_NULL)
	private Date activationStart;
	@JsonProperty("activation_end")
	@JsonDeserialize(using = LMSDateJsonDeserialize.class)
	@JsonSerialize(using = LMSDateJsonSerializer.class, include = JsonSerialize.Inclusion.NON_NULL)
	private Date activationEnd;
	
	@JsonProperty("owner_phone")
	private String ownerPhone;

	@JsonProperty("operational_mode")
	private String operationalMode;

	@JsonProperty("components")
	private Set<ComponentDto> components;

	/**
	 * Used by Jackson, it leaves every field null, including the three that the other constructor
	 * requires.
	 */
	public UnitDto() {
	}

	public UnitDto(String id, String crmAssetId, String serialNumber, Date creationDate, Date updateDate,
			String phoneNumber, Date activationStart, Date activationEnd, String ownerPhone, Set<ComponentDto> components,
			String tenantName, String operationalMode) {
		super(id, creationDate, updateDate);
		// Phone number, serial number and tenant name must be non-null, or a NullPointerException
		// is thrown before any unit field is set; the last two checks carry the field name as the
		// exception message.
		Preconditions.checkNotNull(phoneNumber);
		Preconditions.checkNotNull(serialNumber, "serialNumber");
		Preconditions.checkNotNull(tenantName, "tenantName");
		this.crmAssetId = crmAssetId;
		this.serialNumber = serialNumber;
		this.phoneNumber = phoneNumber;
		this.activationStart = activationStart;
		this.activationEnd = activationEnd;
		this.ownerPhone = ownerPhone;
		this.components = components;
		this.tenantName = tenantName;
		this.operationalMode=operationalMode;
	}

	/**
	 * Self-typed builder: T is the concrete builder, and self() lets every setter return that type
	 * so subclasses can chain their own methods without casts.
	 */
	public abstract static class Builder<T extends Builder<T>> {
		private String id;
		private String assetId;
		private String serialNumber;
		private Date creationDate;
		private Date updateDate;
		private String phoneNumber;
		private Date activationStart;
		private Date activationEnd;
		private String ownerPhone;
		private String tenantName;
		private String operationalMode;

		private Set<ComponentDto> components = null;

		protected abstract T self();

		public T id(String id) {
			this.id = id;
			return self();
		}

		public T serialNumber(String serialNumber) {
			this.serialNumber = serialNumber;
			return self();
		}

		/**
		 * Fills the crmAssetId field of the built unit.
		 */
		public T assetId(String assetId) {
			this.assetId = assetId;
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

		public T phoneNumber(String phoneNumber) {
			this.phoneNumber = phoneNumber;
			return self();
		}

		public T activationStart(Date activationStart) {
			this.activationStart = activationStart;
			return self();
		}

		public T activationEnd(Date activationEnd) {
			this.activationEnd = activationEnd;
			return self();
		}

		public T ownerPhone(String ownerPhone) {
			this.ownerPhone = ownerPhone;
			return self();
		}

		public T tenantName(String tenantName) {
			this.tenantName = tenantName;
			return self();
		}
		
		public T operationalMode(String mode) {
			this.operationalMode=mode;
			return self();
		}
		

		public T setComponents(Set<ComponentDto> components) {
			this.components = components;
			return self();
		}

		/**
		 * Fails with NullPointerException when phoneNumber, serialNumber or tenantName was never
		 * set; for example builder().serialNumber("S1").tenantName("t").build() throws on the
		 * missing phone number. The components set is passed by reference and is shared with the
		 * built unit.
		 */
		public UnitDto build() {
			return new UnitDto(this.id, this.assetId, this.serialNumber, this.creationDate, this.updateDate,
					this.phoneNumber, this.activationStart, this.activationEnd, this.ownerPhone, this.components,
					this.tenantName,this.operationalMode);
		}
	}

	/**
	 * The only concrete builder; its self() returns this, which closes the self-type loop for
	 * builder().
	 */
	private static class ConcreteBuilder extends Builder<ConcreteBuilder> {

		@Override
		protected ConcreteBuilder self() {
			return this;
		}

	}

	/**
	 * Returns a fresh builder on each call; the wildcard type still allows chaining because each
	 * setter returns a Builder.
	 */
	public static Builder<?> builder() {
		return new ConcreteBuilder();
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public Date getActivationStart() {
		return activationStart;
	}

	public Date getActivationEnd() {
		return activationEnd;
	}

	public String getOwnerPhone() {
		return ownerPhone;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public String getCrmAssetId() {
		return crmAssetId;
	}

	public Set<ComponentDto> getComponents() {
		return components;
	}
	
	public String getTenantName() {
		return tenantName;
	}
	
	public String getOperationalMode() {
		return operationalMode;
	}

	/**
	 * Compares crmAssetId, serial and phone numbers, activation dates, owner phone, tenant name
	 * and components with the null-safe Objects.equal; the id and the creation and update dates
	 * take no part.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		UnitDto unitDto = (UnitDto) o;
		return com.google.common.base.Objects.equal(getCrmAssetId(), unitDto.getCrmAssetId())
				&& com.google.common.base.Objects.equal(getSerialNumber(), unitDto.getSerialNumber())
				&& com.google.common.base.Objects.equal(getPhoneNumber(), unitDto.getPhoneNumber())
				&& com.google.common.base.Objects.equal(getActivationStart(), unitDto.getActivationStart())
				&& com.google.common.base.Objects.equal(getActivationEnd(), unitDto.getActivationEnd())
				&& com.google.common.base.Objects.equal(getOwnerPhone(), unitDto.getOwnerPhone())
				&& com.google.common.base.Objects.equal(getTenantName(), unitDto.getTenantName()) 
				&& com.google.common.base.Objects.equal(getComponents(), unitDto.getComponents());
	}

	/**
	 * Hashes exactly the fields that equals compares, so equal units hash alike; a field added to
	 * one must be added to the other.
	 */
	@Override
	public int hashCode() {
		return com.google.common.base.Objects.hashCode(getCrmAssetId(), getSerialNumber(), getPhoneNumber(),
				getActivationStart(), getActivationEnd(), getOwnerPhone(),getTenantName(), getComponents());
	}


	/**
	 * Builds the readable form, which includes the id and the two dates inherited from EntityDto
	 * but not the components set.
	 */
	public String string() {
		return MoreObjects.toStringHelper(this).add("id", id).
				add("crmAssetId", crmAssetId).
				add("serialNumber", serialNumber).
				add("creationDate", creationDate).
				add("updateDate", updateDate).
				add("phoneNumber", phoneNumber).
				add("activationStart", activationStart).
				add("activationEnd", activationEnd).
				add("ownerPhone", ownerPhone).
				add("tenantName", tenantName).
				add("operationalMode", operationalMode).toString();
	}
	
	@Override
	public String toString() {		
		return string().toString();
	}
}
