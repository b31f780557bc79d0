/*
 * Wraps a list of property DTOs so Jackson reads and writes them as one JSON array, and implements
 * Serializable so the wrapper can also travel by Java serialization.
 */
package com.mivaza.api.client.model.properties;

import com.google.common.collect.ImmutableList;

import java.io.Serializable;
import java.util.List;

import javax.annotation.Nullable;
import javax.inject.Inject;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonDeserialize;
import org.codehaus.jackson.map.annotate.JsonRootName;

// Make Jackson use LMSPropertyDto for serializing/deserializing List<LMSPropertyDto> and name this wrapper "properties"
@JsonRootName("properties")
public class LMSPropertyDtoList implements Serializable {

    /**
     * Starts as an empty immutable list, which is kept only when the no-argument constructor is
     * used; the injectable constructor replaces it with the caller's list.
     */
    protected List<LMSPropertyDto> list = ImmutableList.of();

    @Inject
    public LMSPropertyDtoList(@Nullable List<LMSPropertyDto> list) {
        this.list = list;
    }

    public LMSPropertyDtoList() {
        // Jackson
    }

    /**
     * contentAs tells Jackson to build each element as an LMSPropertyDto, because the erased List
     * type carries no element class at run time.
     */
    @JsonProperty("properties")
    @JsonDeserialize(as = List.class, contentAs = LMSPropertyDto.class)
    public List<LMSPropertyDto> getList() {
        return list;
    }

    private void setList(List<LMSPropertyDto> list) {
        this.list = list;
    }
}
