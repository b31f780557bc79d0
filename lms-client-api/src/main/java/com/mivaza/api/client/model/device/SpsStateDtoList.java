/*
 * Holds a list of SpsStateDto records under the JSON root sps_states, read and written through the
 * sps_state property.
 */
package com.mivaza.api.client.model.device;

import com.google.common.collect.ImmutableList;

import java.util.List;

import javax.annotation.Nullable;
import javax.inject.Inject;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonDeserialize;
import org.codehaus.jackson.map.annotate.JsonRootName;

@JsonRootName("sps_states")
public class SpsStateDtoList {

	/**
	 * The empty immutable default survives only the no-argument constructor, and calling add on it
	 * throws UnsupportedOperationException.
	 */
	protected List<SpsStateDto> list = ImmutableList.of();

	@Inject
	public SpsStateDtoList(@Nullable List<SpsStateDto> list) {
		super();
		// A null argument replaces the empty default, so getList then returns null, not an empty
		// list.
		this.list = list;
	}

	private void setList(List<SpsStateDto> list) {

		this.list = list;
	}

	@JsonProperty("sps_state")
	@JsonDeserialize(as = List.class, contentAs = SpsStateDto.class)
	public List<SpsStateDto> getList() {
		return this.list;
	}

	public SpsStateDtoList() {
	}

}
