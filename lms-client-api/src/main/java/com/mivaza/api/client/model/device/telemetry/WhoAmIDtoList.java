/*
 * Wraps a list of who-am-i records so that they serialize under the "who_am_i_records" root and
 * key.
 */
package com.mivaza.api.client.model.device.telemetry;

import com.google.common.collect.ImmutableList;

import java.util.List;

import javax.annotation.Nullable;
import javax.inject.Inject;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonDeserialize;
import org.codehaus.jackson.map.annotate.JsonRootName;

@JsonRootName("who_am_i_records")
public class WhoAmIDtoList {

    protected List<WhoAmIDto> list = ImmutableList.of();

    @Inject
    public WhoAmIDtoList(@Nullable List<WhoAmIDto> list) {
        // A null argument becomes an empty immutable list, and any other argument is copied into
        // an immutable list.
        this.list = list == null ? ImmutableList.<WhoAmIDto>of() : ImmutableList.copyOf(list);
    }

    public WhoAmIDtoList() {
    }

    @JsonProperty(value="who_am_i_records")
    @JsonDeserialize(as=List.class, contentAs = WhoAmIDto.class)
    public List<WhoAmIDto> getList() {
        return list;
    }

    /**
     * Stores the list as given, without the immutable copy that the constructor makes.
     */
    private void setList(List<WhoAmIDto> list) {
        this.list = list;
    }
}
