/*
 * Jackson serializer that writes each Date as an ISO-8601 date-time string with milliseconds,
 * normalised to UTC.
 */
package com.mivaza.api.clients.utils;

import java.io.IOException;
import java.util.Date;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.map.JsonSerializer;
import org.codehaus.jackson.map.SerializerProvider;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class LMSDateJsonSerializer extends JsonSerializer<Date> {
    private static final ThreadLocal<DateTimeFormatter> formatter = new ThreadLocal<DateTimeFormatter>() {
        @Override
        protected DateTimeFormatter initialValue() {
            // Fixing the zone to UTC makes the output independent of the JVM default zone, so the
            // offset prints as Z.
            return ISODateTimeFormat.dateTime().withZoneUTC();
        }
    };

    @Override
    public void serialize(Date date, JsonGenerator jsonGenerator, SerializerProvider provider)
            throws IOException {
        // Printing from epoch milliseconds means only the instant matters, not any local
        // interpretation of the Date.
        jsonGenerator.writeString(formatter.get().print(date.getTime()));
    }
}
