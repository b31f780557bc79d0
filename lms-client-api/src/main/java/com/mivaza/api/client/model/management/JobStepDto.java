/*
 * Models one step of a job as JSON under the root name "job_step": its name, status, description
 * and the id of a spawned job. Jackson creates instances through the no-argument constructor, and
 * builder() creates them through build(), which goes through the checked constructor.
 */
package com.mivaza.api.client.model.management;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.mivaza.api.client.model.common.EntityDto;

import java.util.Date;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonRootName;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Null fields, such as an unset spawned_job_id, are left out of the written JSON.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
@JsonRootName(value = "job_step")
public class JobStepDto extends EntityDto {

	@JsonProperty("name")
	private String name;

	@JsonProperty("description")
	private String description;

	@JsonProperty("status")
	private String status;

	@JsonProperty("spawned_job_id")
	private Long spawnedJobId;

	public JobStepDto() {
	}

	public JobStepDto(String id,
	                  Date creationDate,
	                  Date updateDate,
	                  String name,
					  String status,
					  Long spawnedJobId,
					  String description) {
		super(id, creationDate, updateDate);

		// name and status are required, and a null in either throws NullPointerException naming
		// the field; description and spawnedJobId may be null.
		Preconditions.checkNotNull(name, "name");
		Preconditions.checkNotNull(status, "status");

		this.name = name;
		this.description = description;
		this.status = status;
		this.spawnedJobId = spawnedJobId;
	}

	public static Builder<?> builder() {
		return new ConcreteBuilder();
	}

	public String getName() {
		return name;
	}

	public String getStatus() {
		return status;
	}

	public Long getSpawnedJobId() {
		return spawnedJobId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;

		if (o == null || getClass() != o.getClass()) return false;

		JobStepDto that = (JobStepDto) o;

		// Steps compare only on spawnedJobId, name and status; description, id and dates do not
		// affect equality.
		return Objects.equal(getSpawnedJobId(), that.getSpawnedJobId())
				&& Objects.equal(getName(), that.getName())
				&& Objects.equal(getStatus(), that.getStatus());
	}

	@Override
	public int hashCode() {
		// Hashes only name and status, which equals also compares, so equal steps still hash
		// alike. Example: two steps both named "x" with status "done" but spawned job ids 1 and 2
		// are unequal, yet they share a hash code.
		return Objects.hashCode(getName(),
				getStatus());
	}

	public MoreObjects.ToStringHelper string() {
		return MoreObjects.toStringHelper(this)
				.add("spawnedJobId", spawnedJobId)
				.add("name", name)
				.add("status", status);
	}

	@Override
	public String toString() {
		return string().toString();
	}

	public static abstract class Builder<T extends Builder<T>> {

		private String id;
		private String name;
		private String description;
		private Long spawnedJobId;
		private String status;
		private Date creationDate;
		private Date updateDate;

		protected abstract T self();

		public T id(String id) {
			this.id = id;

			return self();
		}

		public T name(String name) {
			this.name = name;

			return self();
		}

		public T description(String desc) {
			this.description = desc;

			return self();
		}

		public T spawnedJobId(Long id) {
			this.spawnedJobId = id;

			return self();
		}

		public T status(String status) {
			this.status = status;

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

		/**
		 * Arguments follow the constructor's order: status, then spawnedJobId, then description.
		 * Throws NullPointerException if name or status was never set.
		 */
		public JobStepDto build() {
			return new JobStepDto(id,
					creationDate,
					updateDate,
					name,
					status,
					spawnedJobId,
					description);
		}
	}

	private static class ConcreteBuilder extends Builder<ConcreteBuilder> {
		@Override
		protected ConcreteBuilder self() {
			return this;
		}
	}
}
