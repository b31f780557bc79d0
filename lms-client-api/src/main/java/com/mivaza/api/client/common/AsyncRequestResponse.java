/*
 * Holds the job id, request id and result code of an asynchronous request, mapped to JSON under
 * the root name "async_response". Instances come from the public constructor or from builder(),
 * whose ConcreteBuilder collects the three values and passes them to that constructor. equals,
 * hashCode and toString all use the same three fields. The protected no-argument constructor gives
 * Jackson a way to create an empty instance before it fills the annotated fields.
 */
package com.mivaza.api.client.common;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonRootName;

@JsonRootName("async_response")
public class AsyncRequestResponse implements Serializable {

    protected AsyncRequestResponse() {}

    public AsyncRequestResponse(String jobId, String requestId, String code) {
        this.jobId = jobId;
        this.requestId = requestId;
        this.code = code;
    }

    public static Builder<?> builder() {
        return new ConcreteBuilder();
    }

    public enum ResponseCode {
        SUCCESS,
        ERROR
    }

    @JsonProperty("job_id")
    private String jobId;
    @JsonProperty("request_id")
    private String requestId;
    @JsonProperty("code")
    private String code;

    public String getJobId() {
        return this.jobId;
    }

    public String getCode() {
        return code;
    }

    public String getRequestId() {
        return requestId;
    }

    @Override
    public boolean equals(Object o) {
        // getClass() is compared rather than instanceof, so an instance of a subclass is never
        // equal to a plain AsyncRequestResponse with the same three values.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AsyncRequestResponse that = (AsyncRequestResponse) o;
        return Objects.equal(getJobId(), that.getJobId()) &&
                Objects.equal(getRequestId(), that.getRequestId()) &&
                Objects.equal(getCode(), that.getCode());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getJobId(), getRequestId(), getCode());
    }

    /**
     * Returns the helper before rendering so callers can add more fields to it; toString renders
     * it as it is.
     */
    public MoreObjects.ToStringHelper string() {
        return MoreObjects.toStringHelper(this)
                .add("jobId", jobId)
                .add("requestId", requestId)
                .add("code", code);
    }

    @Override
    public String toString() {
        return string().toString();
    }

    /**
     * The self-typed parameter lets each setter return the concrete builder type through self(),
     * so chained calls keep the subclass type.
     */
    public static abstract class Builder<T extends Builder<T>> {
        protected String jobId;
        protected String requestId;
        protected String code;

        protected abstract T self();

        public T jobId(String jobId) {
            this.jobId = jobId;
            return self();
        }

        public T requestId(String requestId) {
            this.requestId = requestId;
            return self();
        }

        public T code(String code) {
            this.code = code;
            return self();
        }

        /**
         * Nothing is checked here; any field that was never set reaches the constructor as null.
         */
        public AsyncRequestResponse build() {
            return new AsyncRequestResponse(jobId, requestId, code);
        }
    }

    /**
     * Binds T to itself so that builder() can hand out a usable instance of the abstract Builder.
     */
    private static class ConcreteBuilder extends Builder<ConcreteBuilder> {
        @Override
        protected ConcreteBuilder self() {
            return this;
        }
    }
}
