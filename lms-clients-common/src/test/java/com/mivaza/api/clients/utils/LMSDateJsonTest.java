/*
 * Exercises the LMS date serializer and deserializer registered for java.util.Date on one mapper.
 * Writing produces UTC ISO text with milliseconds. Reading tries ISO forms first, falls back to
 * Jackson's own date parsing, and throws when both fail.
 */
package com.mivaza.api.clients.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Date;

import org.codehaus.jackson.Version;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.module.SimpleModule;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;

public class LMSDateJsonTest {

    /**
     * Registering both in a module routes every Date through them, not only annotated fields.
     */
    private final ObjectMapper mapper = new ObjectMapper().withModule(new SimpleModule("lms-dates", Version.unknownVersion())
            .addSerializer(Date.class, new LMSDateJsonSerializer())
            .addDeserializer(Date.class, new LMSDateJsonDeserialize()));

    @Test
    public void writesUtcWithMillisecondsWhateverTheZone() throws Exception {
        // An instant at hour 5 in a zone two hours ahead of UTC is written as hour 3 with Z and
        // .006 milliseconds.
        Date date = new DateTime(2020, 1, 2, 5, 4, 5, 6, DateTimeZone.forOffsetHours(2)).toDate();
        assertEquals("\"2020-01-02T03:04:05.006Z\"", mapper.writeValueAsString(date));
    }

    @Test
    public void readsIsoFormsThenFallsBackToJacksonThenFails() throws Exception {
        // A date-only value reads as midnight in the JVM default zone, which is the zone the
        // zone-less DateTime on the left uses.
        assertEquals(new DateTime(2020, 1, 2, 0, 0).toDate(), mapper.readValue("\"2020-01-02\"", Date.class));
        // The surrounding spaces are trimmed and the +02:00 offset is applied, so local hour 3
        // becomes hour 1 UTC.
        assertEquals(new DateTime(2020, 1, 2, 1, 4, 5, 6, DateTimeZone.UTC).toDate(),
                mapper.readValue("\" 2020-01-02T03:04:05.006+02:00 \"", Date.class));
        // This text is not ISO, so only Jackson's fallback parser can read it.
        assertEquals(new DateTime(2020, 1, 2, 3, 4, 5, DateTimeZone.UTC).toDate(),
                mapper.readValue("\"Thu, 02 Jan 2020 03:04:05 GMT\"", Date.class));
        try {
            mapper.readValue("\"next tuesday\"", Date.class);
            fail("text that neither parser reads must fail");
        } catch (IllegalArgumentException expected) {
            // Jackson's own parser gave up too
        }
    }
}
