/*
 * Reads small records with a plain Jackson 1 mapper. One test checks a single key mapping; the
 * other checks equals and hashCode for audit logs whose user and action data are absent.
 */
package com.mivaza.api.client.model;

import static org.junit.Assert.assertEquals;

import com.google.common.collect.ImmutableSet;
import com.mivaza.api.client.model.device.telemetry.WhoAmIDto;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Test;

public class RecordDtoJsonTest {

    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    public void whoAmIMessageIdIsReadUnderItsKey() throws Exception {
        // message_id is a JSON number and comes out of getMessageId as 42. Writing the record
        // again must reuse the same key.
        WhoAmIDto read = mapper.readValue("{\"id\":\"15\",\"message_id\":42,\"sps_id\":\"5\"}", WhoAmIDto.class);
        assertEquals(42, read.getMessageId());
        assertEquals(true, mapper.writeValueAsString(read).contains("\"message_id\":42"));
    }

    @Test
    public void auditLogsWithoutUserOrActionDataCompareAndHash() throws Exception {
        String json = "{\"action\":\"GET\",\"result\":\"SUCCESS\",\"category\":\"units\"}";
        AuditLogDto first = mapper.readValue(json, AuditLogDto.class);
        AuditLogDto second = mapper.readValue(json, AuditLogDto.class);
        assertEquals(first, second);
        // ImmutableSet keeps one element only when equals and hashCode agree, so a size of 1
        // checks both while those fields are null.
        assertEquals(1, ImmutableSet.of(first, second).size());
        second.setUserName("operator");
        // Both directions are tested, so an equals that handles the null user name on only one
        // side would fail.
        assertEquals(false, first.equals(second) || second.equals(first));
    }
}
