/*
 * Carries one logged command as JSON under "sps_command_log", leaving out null fields, together
 * with the set of response logs tied to it. Objects come from builder() or the public constructor,
 * and both paths require requestIv, unitPhone and jobId. The error fields, raw data and responses
 * may be null. equals and hashCode look only at requestIv, unitPhone, jobId and requestRawData, so
 * id, the dates, the errors and the responses do not affect identity.
 */
package com.mivaza.api.client.model.device;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.mivaza.api.client.model.common.EntityDto;

import java.util.Date;
import java.util.Set;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonRootName;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Класс который используется в качестве объекта для представления данных SpsCommandLog в DTO формате для передачи данных по сети.
 */
@JsonRootName(value = "sps_command_log")
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL) // Чтобы игнорировались null поля
@JsonPropertyOrder(value = {"requestIv", "unitPhone", "jobId", "request_raw_data", "errorCode", "errorMessage", "responses"})
public class SpsCommandLogDto extends EntityDto {
  @JsonProperty("request_iv")
  private String requestIv;
  @JsonProperty("unit_phone_number")
  private String unitPhone;
  @JsonProperty("error_code")
  private String errorCode;
  @JsonProperty("job_id")
  private String jobId;
  @JsonProperty("error_message")
  private String errorMessage;
  @JsonProperty("request_raw_data")
  private String requestRawData;

  // Stored as the reference passed in, without copying. If it is a hash-based set,
  // SpsCommandResponseLogDto equality on id, responseIv and unitPhone decides which responses
  // collapse into one entry.
  @JsonProperty("responses")
  private Set<SpsCommandResponseLogDto> responses;

  // Leaves all fields null and skips the checks that the public constructor makes.
  protected SpsCommandLogDto() {
  }

  @SuppressWarnings("PMD.ExcessiveParameterList")
  public SpsCommandLogDto(String id, String requestIv, String unitPhone, String errorCode, String jobId, String errorMessage, Date creationDate, Date updateDate, String requestRawData, Set<SpsCommandResponseLogDto> responses) {
    super(id, creationDate, updateDate);

    Preconditions.checkNotNull(requestIv, "requestIv");
    Preconditions.checkNotNull(unitPhone, "unitPhone");
    Preconditions.checkNotNull(jobId, "jobId");

    this.requestIv = requestIv;
    this.unitPhone = unitPhone;
    this.errorCode = errorCode;
    this.jobId = jobId;
    this.errorMessage = errorMessage;
    this.requestRawData = requestRawData;
    this.responses = responses;
  }

  // Uses the same self-typed scheme as the other DTO builders: the setters store values and return
  // self(), and nothing is validated until build().
  @SuppressWarnings("unchecked")
  abstract public static class Builder<T extends Builder<T>> {
    private Date creationDate;
    private Date updateDate;
    private String requestIv;
    private String id;
    private String unitPhone;
    private String errorCode;
    private String jobId;
    private String errorMessage;
    private String requestRawData;

    private Set<SpsCommandResponseLogDto> responses;


    protected abstract T self();

    public T requestIv(String requestIv) {
      this.requestIv = requestIv;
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

    public T jobId(String jobId) {
      this.jobId = jobId;
      return self();
    }

    public T errorMessage(String errorMessage) {
      this.errorMessage = errorMessage;
      return self();
    }

    public T requestRawData(String requestRawData) {
      this.requestRawData = requestRawData;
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

    public T responses(Set<SpsCommandResponseLogDto> responses) {
      this.responses = responses;
      return self();
    }

    /**
     * Throws NullPointerException if requestIv, unitPhone or jobId was never set.
     */
    public SpsCommandLogDto build() {
      return new SpsCommandLogDto(id, requestIv, unitPhone, errorCode, jobId, errorMessage, creationDate, updateDate,
          requestRawData, responses);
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

  public String getRequestIv() {
    return requestIv;
  }

  public String getUnitPhone() {
    return unitPhone;
  }

  public String getErrorCode() {
    return errorCode;
  }

  public String getJobId() {
    return jobId;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  public String getRequestRawData() {
    return requestRawData;
  }

  public Set<SpsCommandResponseLogDto> getResponses() {
    return responses;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    SpsCommandLogDto that = (SpsCommandLogDto) o;

    // Calls equals directly on requestIv, unitPhone and jobId. That works only while those three
    // are non-null on this object, which the public constructor guarantees. requestRawData alone
    // is compared null-safely.
    if (!requestIv.equals(that.requestIv)) {
      return false;
    }
    if (!unitPhone.equals(that.unitPhone)) {
      return false;
    }
    if (!jobId.equals(that.jobId)) {
      return false;
    }
    return requestRawData != null ? requestRawData.equals(that.requestRawData) : that.requestRawData == null;

  }

  @Override
  public int hashCode() {
    // Hashes the same four fields as equals, using multiplier 31. For example, field hashes 1, 2
    // and 3 with null raw data give ((1*31+2)*31+3)*31 = 31806.
    int result = requestIv.hashCode();
    result = 31 * result + unitPhone.hashCode();
    result = 31 * result + jobId.hashCode();
    result = 31 * result + (requestRawData != null ? requestRawData.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the payload fields and the responses, each printed through its own toString; id and
    // the dates are not shown.
    return MoreObjects.toStringHelper(this)
        .add("requestIv", requestIv)
        .add("unitPhone", unitPhone)
        .add("errorCode", errorCode)
        .add("jobId", jobId)
        .add("errorMessage", errorMessage)
        .add("requestRawData", requestRawData)
        .add("responses", responses)
        .toString();
  }
}
