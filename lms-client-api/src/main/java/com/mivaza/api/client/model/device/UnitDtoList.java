/*
 * Holds a serializable list of UnitDto records, mapped under the JSON root units and read and
 * written through a property also named units.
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

@JsonRootName("units")
public class UnitDtoList  implements Serializable {

    protected List<UnitDto> list = ImmutableList.of();

        @Inject
    public UnitDtoList(@Nullable List<UnitDto> list) {
            super();
            // Passing null replaces the empty immutable default, so getList then returns null.
            this.list = list;
        }

    public UnitDtoList() {
    }

    private void setList(List<UnitDto> list) {

            this.list = list;
    }

    @JsonProperty("units")
    @JsonDeserialize(as = List.class, contentAs = UnitDto.class)
      public List<UnitDto> getList() {
        return this.list;
    }


}
