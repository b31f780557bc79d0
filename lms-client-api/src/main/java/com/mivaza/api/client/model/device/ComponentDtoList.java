/*
 * Wraps a list of ComponentDto for JSON under "components". The default is an immutable empty
 * list, so the no-argument constructor yields an empty list rather than null.
 */
package com.mivaza.api.client.model.device;

import com.google.common.collect.ImmutableList;

import java.io.Serializable;
import java.util.List;

import javax.annotation.Nullable;
import javax.inject.Inject;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonDeserialize;
import org.codehaus.jackson.map.annotate.JsonRootName;

/**
 * Контейнер для передачи списков компонентов по сети.
 */
@JsonRootName("components")
public class ComponentDtoList implements Serializable {
	protected List<ComponentDto> list = ImmutableList.of();

	@Inject
	public ComponentDtoList(@Nullable List<ComponentDto> list) {
		this.list = list;
	}

	public ComponentDtoList() {
	}

	@JsonProperty("components")
	@JsonDeserialize(as = List.class, contentAs = ComponentDto.class)
	public List<ComponentDto> getList() {
		return list;
	}

	private void setList(List<ComponentDto> list) {
		this.list = list;
	}

}
