/*
 * Wraps a list of audit-log entries under the JSON root "AuditLogs", exposed through the
 * "audit_logs" property, whose elements are read as AuditLogDto.
 */
package com.mivaza.api.client.model;

import com.google.common.collect.ImmutableList;

import java.util.List;

import javax.annotation.Nullable;
import javax.inject.Inject;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonDeserialize;
import org.codehaus.jackson.map.annotate.JsonRootName;

@JsonRootName("AuditLogs")
public class AuditLogsDtoList {

	/**
	 * Starts as an empty immutable list when the no-argument constructor is used; the injected
	 * constructor replaces it and may store null.
	 */
	protected List<AuditLogDto> list = ImmutableList.of();

    @Inject
    public AuditLogsDtoList(@Nullable List<AuditLogDto> list) {
        this.list = list;
    }

    protected AuditLogsDtoList() {
    }

    @JsonProperty("audit_logs")
    @JsonDeserialize(as = List.class, contentAs = AuditLogDto.class)
    public List<AuditLogDto> getList() {
        return list;
    }

    private void setList(List<AuditLogDto> list) {
        this.list = list;
    }
}
