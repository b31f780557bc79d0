/*
 * Pins the JSON form of SPS commands handled through the base type. Each command is a one-key
 * object: the key names the subtype and the value holds that subtype's fields plus is_encrypted.
 * One test writes each subtype, reads the text back as SpsBaseCommand, checks the concrete class
 * and writes it again. A list test checks that each wrapper is read to its end, and parseError
 * gathers the messages for bad input.
 */
package com.mivaza.api.client.model.device.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.junit.Test;

public class SpsBaseCommandJsonTest {

    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    public void everySubtypeIsWrappedInItsNameAndReadBackWithItsFields() throws Exception {
        ActivationCommand activation = new ActivationCommand();
        activation.setActivationEnd(new Date(1577934245006L));
        FotaCommand fota = new FotaCommand();
        fota.setVersion("2.1.0");
        fota.setEncrypted(true);
        SetPhoneCommand setPhone = new SetPhoneCommand();
        setPhone.setPhoneNumber("+254700000001");
        DailyTelemetryCommand daily = new DailyTelemetryCommand();
        daily.setDataIndex(3);
        // These setters return the command, so the subtype is configured in one chained
        // expression. The byte casts match the parameter types.
        SetOperationalModeCommand mode = new SetOperationalModeCommand().setMode((byte) 2).setSaveToCache((byte) 1);

        // LinkedHashMap keeps insertion order, so subtypes are checked in the order listed and a
        // failure points at the same entry on every run.
        Map<SpsBaseCommand, String> wire = new LinkedHashMap<SpsBaseCommand, String>();
        // is_encrypted is written as null when it was never set. The fota entry shows true once
        // setEncrypted has been called.
        wire.put(new WhoAmICommand(), "{\"who_am_i\":{\"is_encrypted\":null}}");
        wire.put(activation, "{\"activation\":{\"activation_end\":\"2020-01-02T03:04:05.006Z\",\"is_encrypted\":null}}");
        // data_index is written as the number 3 that was set on daily above.
        wire.put(daily, "{\"daily_telemetry\":{\"data_index\":3,\"is_encrypted\":null}}");
        wire.put(fota, "{\"fota\":{\"version\":\"2.1.0\",\"is_encrypted\":true}}");
        wire.put(setPhone, "{\"set_phone_number\":{\"phone_number\":\"+254700000001\",\"is_encrypted\":null}}");
        wire.put(mode, "{\"set_operational_mode\":{\"mode\":2,\"save_to_cache\":1,\"is_encrypted\":null}}");
        wire.put(new GetFotaStatusCommand(), "{\"get_fota_status\":{\"is_encrypted\":null}}");

        for (Map.Entry<SpsBaseCommand, String> entry : wire.entrySet()) {
            // Exact string comparison, so key order inside each wrapper is part of the expected
            // form.
            assertEquals(entry.getValue(), mapper.writeValueAsString(entry.getKey()));
            SpsBaseCommand read = mapper.readValue(entry.getValue(), SpsBaseCommand.class);
            // assertSame on the class proves that the wrapper key picked this exact subtype.
            assertSame(entry.getKey().getClass(), read.getClass());
            // Writing the read object again must reproduce the same text, so no field is lost on
            // the way in.
            assertEquals(entry.getValue(), mapper.writeValueAsString(read));
        }
    }

    @Test
    public void commandsInAListAreEachReadUpToTheirWrappersEnd() throws Exception {
        // Three payload shapes in one array: null, an object with fields, and an empty object.
        // Each must yield a command and leave the parser at the next element.
        List<SpsBaseCommand> read = mapper.readValue("[{\"who_am_i\":null},{\"fota\":{\"version\":\"2.1.0\"}},{\"get_fota_status\":{}}]",
                new TypeReference<List<SpsBaseCommand>>() { });
        // A count of 3 shows that no wrapper consumed tokens belonging to the next element.
        assertEquals(3, read.size());
        assertSame(WhoAmICommand.class, read.get(0).getClass());
        assertEquals("2.1.0", ((FotaCommand) read.get(1)).getVersion());
        assertSame(GetFotaStatusCommand.class, read.get(2).getClass());
    }

    /**
     * Returns the JsonParseException message for input that must not parse, and fails when reading
     * succeeds. Other exception types propagate and fail the test as well.
     */
    private String parseError(String json) throws Exception {
        try {
            mapper.readValue(json, SpsBaseCommand.class);
        } catch (JsonParseException expected) {
            return expected.getMessage();
        }
        throw new AssertionError(json + " must not be read");
    }

    @Test
    public void unknownNameOrScalarPayloadIsAParseError() throws Exception {
        // An unknown key such as reboot is rejected rather than skipped.
        assertTrue(parseError("{\"reboot\":{}}").startsWith("Unknown subtype reboot"));
        // A string payload is refused; only null or an object may follow the subtype key.
        assertTrue(parseError("{\"fota\":\"2.1.0\"}").startsWith("Expected VALUE_NULL or START_OBJECT"));
    }
}
