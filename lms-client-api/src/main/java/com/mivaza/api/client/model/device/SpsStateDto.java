/*
 * Carries a state record with timeDiff, fotaStatus and its message, encryptionMode, serialNumber
 * and iv as JSON under "sps_state". It can be filled in three ways: the public no-argument
 * constructor plus setters, the full constructor, or builder(). The builder's set-prefixed methods
 * return self() and feed the full constructor. No field is required or checked. Equality and
 * hashing depend only on the serial number.
 */
package com.mivaza.api.client.model.device;

import com.google.common.base.MoreObjects;
import com.mivaza.api.client.model.common.EntityDto;

import java.util.Date;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonRootName;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Представление данных статуса шлюза для передачи по сети.
 */
@JsonRootName(value = "sps_state")
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL) // Чтобы игнорировались null поля
public class SpsStateDto extends EntityDto {
  /**
   * A primitive, so it is never null and is written even at its default of 0 despite the non-null
   * inclusion rule; the same holds for iv.
   */
  @JsonProperty("time_diff")
  private long timeDiff;

  @JsonProperty("fota_status")
  private String fotaStatus;

  @JsonProperty("encryption_mode")
  private String encryptionMode;

  @JsonProperty("serial_number")
  private String serialNumber;

  @JsonProperty("iv")
  private int iv;

  @JsonProperty("fota_status_message")
  private String fotaStatusMsg;

  /**
   * Public, unlike the no-argument constructors of the other DTOs. It leaves every reference field
   * null and both numbers at 0.
   */
  public SpsStateDto() {
  }

  public SpsStateDto(String id, long timeDiff, String fotaStatus, String encryptionMode, String serialNumber,
                     Date creationDate, Date updateDate, int iv, String fotaStatusMsg) {
    super(id, creationDate, updateDate);
    this.timeDiff = timeDiff;
    this.fotaStatus = fotaStatus;
    this.encryptionMode = encryptionMode;
    this.serialNumber = serialNumber;
    this.iv = iv;
    this.fotaStatusMsg = fotaStatusMsg;
  }

  /**
   * The builder methods carry a set prefix yet return self() for chaining. They write the
   * builder's own fields, not a DTO, until build() is called.
   */
  @SuppressWarnings("unchecked")
  abstract public static class Builder<T extends Builder<T>> {
    private String id;
    private long timeDiff;
    private String fotaStatus;
    private String fotaStatusMsg;
    private String encryptionMode;
    private String serialNumber;
    private Date creationDate;
    private Date updateDate;
    private int iv;

    protected abstract T self();

    public T setTimeDiff(long timeDiff) {
      this.timeDiff = timeDiff;
      return self();
    }

    public T setId(String id) {
      this.id = id;
      return self();
    }

    public T setFotaStatus(String fotaStatus) {
      this.fotaStatus = fotaStatus;
      return self();
    }

    public T setEncryptionMode(String encryptionMode) {
      this.encryptionMode = encryptionMode;
      return self();
    }

    public T setSerialNumber(String serialNumber) {
      this.serialNumber = serialNumber;
      return self();
    }

    public T setCreationDate(Date creationDate) {
      this.creationDate = creationDate;
      return self();
    }


    public T setUpdateDate(Date updateDate) {
      this.updateDate = updateDate;
      return self();
    }

    public T setIv(int iv) {
      this.iv = iv;
      return self();
    }

    public T setFotaStatusMsg(String fotaStatusMsg) {
      this.fotaStatusMsg = fotaStatusMsg;
      return self();
    }


    /**
     * Builds with whatever was set: unset strings and dates stay null, and timeDiff and iv stay 0.
     */
    public SpsStateDto build() {
      return new SpsStateDto(id, timeDiff, fotaStatus, encryptionMode, serialNumber, creationDate, updateDate, iv, fotaStatusMsg);
    }
  }

  private static class ConcreteBuilder extends Builder<ConcreteBuilder> {
    @Override
    protected ConcreteBuilder self() {
      return this;
    }
  }

  public static Builder<?> builder() {
    return new ConcreteBuilder();
  }

  /**
   * Writes the creationDate and updateDate fields inherited from EntityDto directly, after
   * construction.
   */
  public void setCreationDate(Date creationDate) {
    this.creationDate = creationDate;
  }

  public void setUpdateDate(Date updateDate) {
    this.updateDate = updateDate;
  }

  public long getTimeDiff() {
    return timeDiff;
  }

  public void setTimeDiff(long timeDiff) {
    this.timeDiff = timeDiff;
  }

  public String getFotaStatus() {
    return fotaStatus;
  }

  public void setFotaStatus(String fotaStatus) {
    this.fotaStatus = fotaStatus;
  }

  public String getEncryptionMode() {
    return encryptionMode;
  }

  public void setEncryptionMode(String encryptionMode) {
    this.encryptionMode = encryptionMode;
  }

  public String getSerialNumber() {
    return serialNumber;
  }

  public void setSerialNumber(String serialNumber) {
    this.serialNumber = serialNumber;
  }

  public int getIv() {
    return iv;
  }

  public void setIv(int iv) {
    this.iv = iv;
  }

  public String getFotaStatusMsg() {
    return fotaStatusMsg;
  }

  public void setFotaStatusMsg(String fotaStatusMsg) {
    this.fotaStatusMsg = fotaStatusMsg;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    SpsStateDto that = (SpsStateDto) o;

    // Only serialNumber counts. Two states with the same serial number but a different status or
    // timeDiff are equal, and two with null serial numbers are equal too.
    return getSerialNumber() != null ? getSerialNumber().equals(that.getSerialNumber()) : that.getSerialNumber() == null;

  }

  @Override
  public int hashCode() {
    // Matches equals by hashing the serial number alone, or 0 when it is null. Because
    // setSerialNumber can change that value, an instance held in a hash set or used as a map key
    // must keep its serial number unchanged while it is there.
    return getSerialNumber() != null ? getSerialNumber().hashCode() : 0;
  }

  @Override
  public String toString() {
    // Prints both dates but not id.
    return MoreObjects.toStringHelper(this)
        .add("timeDiff", timeDiff)
        .add("fotaStatus", fotaStatus)
        .add("encryptionMode", encryptionMode)
        .add("serialNumber", serialNumber)
        .add("creationDate", creationDate)
        .add("updateDate", updateDate)
        .add("iv", iv)
        .add("fotaStatusMsg", fotaStatusMsg)
        .toString();
  }
}
