/*
 * Wraps a list of SpsCommandLogDto for JSON under "sps_command_logs". The default is an immutable
 * empty list, so a DTO made with the no-argument constructor returns an empty list, not null.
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
 * Контейнер для передачи списков спс лог по сети.
 */
@JsonRootName("sps_command_logs")
public class SpsCommandLogListDto implements Serializable  {
  protected List<SpsCommandLogDto> list = ImmutableList.of();

  @Inject
  public SpsCommandLogListDto(@Nullable List<SpsCommandLogDto> list) {
    this.list = list;
  }

  public SpsCommandLogListDto() {
  }

  @JsonProperty("sps_command_logs")
  @JsonDeserialize(as = List.class, contentAs = SpsCommandLogDto.class)
  public List<SpsCommandLogDto> getList()  {
    return list;
  }

  private void setList(List<SpsCommandLogDto> list)  {
    this.list = list;
  }

}
