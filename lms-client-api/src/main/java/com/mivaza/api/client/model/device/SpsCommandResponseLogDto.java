/*
 * Carries one logged response as JSON under "sps_command_response_log", leaving out null fields;
 * these objects are the members of the responses set in SpsCommandLogDto. It is made through
 * builder() or the public constructor, and both paths require responseIv and unitPhone, while the
 * error fields and raw data may be null. Identity rests on id, responseIv and unitPhone alone,
 * compared null-safely. Two responses that differ only in errors, raw data or dates therefore
 * count as equal.
 */
package com.mivaza.api.client.model.device;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.mivaza.api.client.model.common.EntityDto;

import java.util.Date;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonRootName;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Класс который используется в качестве объекта для представления данных SpsCommandResponseLog в DTO формате
 * для передачи данных по сети.
 */
@JsonRootName(value = "sps_command_response_log")
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL) // Чтобы игнорировались null поля
public class SpsCommandResponseLogDto extends EntityDto {

  @JsonProperty("response_iv")
  private String responseIv;
  @JsonProperty("unit_phone_number")
  private String unitPhone;
  @JsonProperty("error_code")
  private String errorCode;
  @JsonProperty("error_message")
  private String errorMessage;
  @JsonProperty("response_raw_data")
  private String responseRawData;


  /**
   * Leaves all fields null and bypasses the required-field checks.
   */
  protected SpsCommandResponseLogDto() {
  }


  public SpsCommandResponseLogDto(String id, String responseIv, String unitPhone, String errorCode, String errorMessage,
                                  String responseRawData, Date creationDate, Date updateDate) {
    super(id, creationDate, updateDate);

    Preconditions.checkNotNull(responseIv, "responseIv");
    Preconditions.checkNotNull(unitPhone, "unitPhone");

    this.responseIv = responseIv;
    this.unitPhone = unitPhone;
    this.errorCode = errorCode;
    this.errorMessage = errorMessage;
    this.responseRawData = responseRawData;
  }

  /**
   * Self-typed builder: each setter stores its value and returns self(). Only build() triggers the
   * null checks, through the constructor.
   */
  @SuppressWarnings("unchecked")
  abstract public static class Builder<T extends Builder<T>> {
    protected Date creationDate;
    protected Date updateDate;
    private String responseIv;
    private String id;
    private String unitPhone;
    private String errorCode;
    private String errorMessage;
    private String responseRawData;

    protected abstract T self();


    public T responseIv(String responseIv) {
      this.responseIv = responseIv;
      return self();
    }

    public T id(String id) {
      this.id = id;
      return self();
    }

    public T unitPhone(String unitPhone) {
      this.unitPhone = unitPhone;
      return self();
    }

    public T errorCode(String errorCode) {
      this.errorCode = errorCode;
      return self();
    }

    public T errorMessage(String errorMessage) {
      this.errorMessage = errorMessage;
      return self();
    }

    public T responseRawData(String responseRawData) {
      this.responseRawData = responseRawData;
      return self();
    }


    public T updateDate(Date updateDate) {
      this.updateDate = updateDate;
      return self();
    }

    public T creationDate(Date creationDate) {
      this.creationDate = creationDate;
      return self();
    }

    /**
     * Fails with NullPointerException when responseIv or unitPhone was not set; id may still be
     * null.
     */
    public SpsCommandResponseLogDto build() {
      return new SpsCommandResponseLogDto(id, responseIv, unitPhone, errorCode, errorMessage, responseRawData, creationDate, updateDate);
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

  public String getResponseIv() {
    return responseIv;
  }

  public String getUnitPhone() {
    return unitPhone;
  }

  public String getErrorCode() {
    return errorCode;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  public String getResponseRawData() {
    return responseRawData;
  }


  @Override
  public String toString() {
    // Omits id and both dates, so two printed responses can look identical while equals, which
    // compares id, tells them apart.
    return MoreObjects.toStringHelper(this)
        .add("responseIv", responseIv)
        .add("unitPhone", unitPhone)
        .add("errorCode", errorCode)
        .add("errorMessage", errorMessage)
        .add("responseRawData", responseRawData)
        .toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    SpsCommandResponseLogDto that = (SpsCommandResponseLogDto) o;

    // Objects.equal treats two nulls as equal, so objects made with the no-argument constructor
    // compare equal when all three fields are null.
    return Objects.equal(this.id, that.id)
        && Objects.equal(this.responseIv, that.responseIv)
        && Objects.equal(this.unitPhone, that.unitPhone);
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields as equals, which keeps the hashes consistent with equality.
    return Objects.hashCode(id, responseIv, unitPhone);
  }
}
