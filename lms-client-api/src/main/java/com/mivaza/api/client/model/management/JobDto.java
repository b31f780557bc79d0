/*
 * Models one job as JSON under the root name "job": its text fields, an optional command argument
 * object, its ordered steps, and nested sub-jobs that are themselves JobDto instances, so a whole
 * job tree can round-trip through Jackson. Jackson fills instances through the no-argument
 * constructor and the annotated fields. Code builds them through builder(), whose build() sends
 * every value through the full constructor and its null checks. Equality, hashing and the string
 * form all use the same eleven fields, and they recurse into sub-jobs and steps.
 */
package com.mivaza.api.client.model.management;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.mivaza.api.client.model.common.EntityDto;
import com.mivaza.api.client.model.device.command.CommandArgumentsDto;

import java.util.Date;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonDeserialize;
import org.codehaus.jackson.map.annotate.JsonRootName;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * With NON_NULL, any field left null is dropped from the written JSON rather than written as null,
 * so parent_id or command_arguments only appear when set.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
@JsonRootName(value = "job")
public class JobDto extends EntityDto {

	@JsonProperty("name")
	private String name;

	@JsonProperty("parent_id")
	private String parentId;

	@JsonProperty("description")
	private String description;

	@JsonProperty("request_id")
	private String requestId;

	@JsonProperty("response_code")
	private String responseCode;

	@JsonProperty("response_log")
	private String responseLog;

	@JsonProperty("status")
	private String status;

	@JsonProperty("userId")
	private String userId;

	@JsonProperty("unit_iv")
	private String unitIv;

	@JsonProperty("unit_phone_number")
	private String unitPhoneNumber;

	/**
	 * Pins deserialization to a List whose elements are read as JobStepDto; the empty immutable
	 * default stays in place when job_steps is absent from the input.
	 */
	@JsonDeserialize(as = List.class, contentAs = JobStepDto.class)
	@JsonProperty("job_steps")
	private List<JobStepDto> steps = ImmutableList.of();

	/**
	 * Sub-jobs deserialize as JobDto in turn, so a nested JSON tree becomes a tree of JobDto
	 * objects.
	 */
	@JsonDeserialize(as = List.class, contentAs = JobDto.class)
	@JsonProperty("sub_jobs")
	private List<JobDto> subJobs = ImmutableList.of();

	@JsonProperty("command_arguments")
	private CommandArgumentsDto arguments;

	/**
	 * Leaves every field null except the two empty lists and skips the constructor's checks, so an
	 * instance made this way can lack name, userId or status.
	 */
	public JobDto() {
	}

	public JobDto(String id,
				  String parentId,
				  Date creationDate,
				  Date updateDate,
				  String name,
				  String description,
				  String requestId,
				  String responseCode,
				  String responseLog,
				  String status,
				  String userId,
				  String unitIv,
				  String unitPhoneNumber,
				  List<JobDto> subJobs,
				  List<JobStepDto> jobSteps,
				  CommandArgumentsDto arguments) {
		super(id, creationDate, updateDate);

		// name, userId and status are required: a null in any of them throws NullPointerException
		// with the field name as message, before any field here is assigned.
		Preconditions.checkNotNull(name, "name");
		Preconditions.checkNotNull(userId, "userId");
		Preconditions.checkNotNull(status, "status");

		this.name = name;
		this.parentId = parentId;
		this.description = description;
		this.requestId = requestId;
		this.responseCode = responseCode;
		this.responseLog = responseLog;
		this.status = status;
		this.userId = userId;
		this.unitIv = unitIv;
		this.unitPhoneNumber = unitPhoneNumber;
		// The lists are stored as given, neither copied nor defaulted, so a null from a builder
		// that never set them replaces the empty defaults, and later changes to the caller's list
		// show through this object.
		this.subJobs = subJobs;
		this.steps = jobSteps;
		this.arguments = arguments;
	}

	/**
	 * Returns the builder through a wildcard type; its chained setters return ConcreteBuilder, and
	 * each build() yields a new JobDto.
	 */
	public static Builder<?> builder() {
		return new ConcreteBuilder();
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getRequestId() {
		return requestId;
	}

	public String getResponseCode() {
		return responseCode;
	}

	public String getResponseLog() {
		return responseLog;
	}

	public String getStatus() {
		return status;
	}

	public String getUserId() {
		return userId;
	}

	public String getUnitIv() {
		return unitIv;
	}

	public String getUnitPhoneNumber() {
		return unitPhoneNumber;
	}

	public List<JobDto> getSubJobs() {
		return subJobs;
	}

	public List<JobStepDto> getSteps() {
		return steps;
	}

	public CommandArgumentsDto getArguments() {
		return arguments;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;

		// Comparing exact classes rather than using instanceof means a subclass instance never
		// equals a plain JobDto, even when all fields match.
		if (o == null || getClass() != o.getClass()) return false;

		JobDto jobDto = (JobDto) o;

		// id, parentId, both dates and arguments are not compared, so two jobs that differ only in
		// those are equal. The lists compare element by element in order, recursing into
		// JobDto.equals and JobStepDto.equals.
		return Objects.equal(getName(), jobDto.getName())
				&& Objects.equal(getDescription(), jobDto.getDescription())
				&& Objects.equal(getRequestId(), jobDto.getRequestId())
				&& Objects.equal(getResponseCode(), jobDto.getResponseCode())
				&& Objects.equal(getResponseLog(), jobDto.getResponseLog())
				&& Objects.equal(getStatus(), jobDto.getStatus())
				&& Objects.equal(getUserId(), jobDto.getUserId())
				&& Objects.equal(getUnitIv(), jobDto.getUnitIv())
				&& Objects.equal(getUnitPhoneNumber(), jobDto.getUnitPhoneNumber())
				&& Objects.equal(getSubJobs(), jobDto.getSubJobs())
				&& Objects.equal(getSteps(), jobDto.getSteps());
	}

	@Override
	public int hashCode() {
		// Hashes exactly the fields that equals compares, so equal jobs get equal hash codes; the
		// list hashes walk every nested sub-job and step.
		return Objects.hashCode(getName(),
				getDescription(),
				getRequestId(),
				getResponseCode(),
				getResponseLog(),
				getStatus(),
				getUserId(),
				getUnitIv(),
				getUnitPhoneNumber(),
				getSubJobs(),
				getSteps());
	}

	/**
	 * Returns the helper before rendering, so a caller can add more entries before calling
	 * toString on it.
	 */
	public MoreObjects.ToStringHelper string() {
		return MoreObjects.toStringHelper(this)
				.add("name", name)
				.add("description", description)
				.add("requestId", requestId)
				.add("responseCode", responseCode)
				.add("responseLog", responseLog)
				.add("status", status)
				.add("userId", userId)
				.add("unitIv", unitIv)
				.add("unitPhoneNumber", unitPhoneNumber)
				.add("subJobs", subJobs)
				.add("steps", steps);
	}

	@Override
	public String toString() {
		return string().toString();
	}

	/**
	 * The self-typed parameter lets a subclass builder inherit these setters while each still
	 * returns the subclass type, so its own setters can follow in the same chain. Setters only
	 * record values; nothing is checked until build().
	 */
	public static abstract class Builder<T extends Builder<T>> {

		private String id;
		private String parentId;
		private String name;
		private String description;
		private String requestId;
		private String responseCode;
		private String responseLog;
		private String status;
		private String userId;
		private Date creationDate;
		private Date updateDate;
		private String unitIv;
		private String unitPhoneNumber;
		private List<JobDto> subJobs;
		private List<JobStepDto> steps;
		private CommandArgumentsDto argumentsDto;

		/**
		 * Each concrete builder returns itself here, which is how the inherited setters hand back
		 * the concrete type.
		 */
		protected abstract T self();

		public T id(String id) {
			this.id = id;

			return self();
		}

		public T parentId(String parentId) {
			this.parentId = parentId;

			return self();
		}

		public T name(String name) {
			this.name = name;

			return self();
		}

		public T description(String description) {
			this.description = description;

			return self();
		}

		public T requestId(String requestId) {
			this.requestId = requestId;

			return self();
		}

		public T responseCode(String responseCode) {
			this.responseCode = responseCode;

			return self();
		}

		public T responseLog(String responseLog) {
			this.responseLog = responseLog;

			return self();
		}

		public T status(String status) {
			this.status = status;

			return self();
		}

		public T userId(String userId) {
			this.userId = userId;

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

		public T unitIv(String unitIv) {
			this.unitIv = unitIv;

			return self();
		}

		/**
		 * Records the value that the job stores as unitPhoneNumber.
		 */
		public T unitPhoneNumebr(String unitPhoneNumber) {
			this.unitPhoneNumber = unitPhoneNumber;

			return self();
		}

		public T subJobs(List<JobDto> subJobs) {
			this.subJobs = subJobs;

			return self();
		}

		public T steps(List<JobStepDto> steps) {
			this.steps = steps;

			return self();
		}

		public T arguments(CommandArgumentsDto argumentsDto) {
			this.argumentsDto = argumentsDto;

			return self();
		}

		/**
		 * Throws NullPointerException if name, userId or status was never set, and passes unset
		 * lists as null rather than empty. The builder keeps its state, so a second call gives
		 * another JobDto holding the same values and the same list references.
		 */
		public JobDto build() {
			return new JobDto(id,
					parentId,
					creationDate,
					updateDate,
					name,
					description,
					requestId,
					responseCode,
					responseLog,
					status,
					userId,
					unitIv,
					unitPhoneNumber,
					subJobs,
					steps,
					argumentsDto);
		}
	}

	/**
	 * Binds T to itself, which closes the generic loop so builder() can return a usable instance.
	 */
	private static class ConcreteBuilder extends Builder<ConcreteBuilder> {
		@Override
		protected ConcreteBuilder self() {
			return this;
		}
	}
}
