/*
 * Wraps a list of jobs under the root and property name "jobs". The injected constructor stores
 * the given list as it is, even null, while the no-argument one keeps an empty immutable list.
 */
package com.mivaza.api.client.model.management;

import com.google.common.collect.ImmutableList;

import java.io.Serializable;
import java.util.List;

import javax.annotation.Nullable;
import javax.inject.Inject;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonDeserialize;
import org.codehaus.jackson.map.annotate.JsonRootName;

@JsonRootName(value = "jobs")
public class JobDtoList implements Serializable {

	protected List<JobDto> list = ImmutableList.of();

	@Inject
	public JobDtoList(@Nullable List<JobDto> list) {
		this.list = list;
	}
	public JobDtoList() {
	}

	@JsonProperty("jobs")
	@JsonDeserialize(as = List.class, contentAs = JobDto.class)
	public List<JobDto> getList() {
		return list;
	}

	private void setList(List<JobDto> list) {
		this.list = list;
	}

}
