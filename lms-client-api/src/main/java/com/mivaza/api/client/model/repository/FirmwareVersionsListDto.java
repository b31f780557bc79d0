/*
 * Wraps a list of firmware version DTOs so Jackson maps them to and from a single
 * "firmware_versions" JSON field; unlike the properties wrapper, it does not implement
 * Serializable.
 */
package com.mivaza.api.client.model.repository;

import com.google.common.collect.ImmutableList;

import java.util.List;

import javax.annotation.Nullable;
import javax.inject.Inject;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonDeserialize;
import org.codehaus.jackson.map.annotate.JsonRootName;

// Make Jackson use FirmwareVersionDto for serializing/deserializing List<FirmwareVersionDto> and name this wrapper
// "firmware_versions"
@JsonRootName("firmware_versions")
public class FirmwareVersionsListDto{

    protected List<FirmwareVersionDto> list = ImmutableList.of();

    @Inject
    public FirmwareVersionsListDto(@Nullable List<FirmwareVersionDto> list) {
        this.list = list;
    }

    public FirmwareVersionsListDto() {
        // Jackson
    }

    /**
     * contentAs makes Jackson create FirmwareVersionDto elements instead of generic maps, since
     * the list's element type is erased at run time.
     */
    @JsonProperty("firmware_versions")
    @JsonDeserialize(as = List.class, contentAs = FirmwareVersionDto.class)
    public List<FirmwareVersionDto> getList() {
        return list;
    }

    private void setList(List<FirmwareVersionDto> list) {
        this.list = list;
    }
}
