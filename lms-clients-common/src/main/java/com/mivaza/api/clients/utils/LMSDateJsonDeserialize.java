/*
 * Jackson deserializer turning JSON text into a Date, trying an ISO-8601 parser first and falling
 * back to Jackson's own date parsing.
 */
package com.mivaza.api.clients.utils;

import java.io.IOException;
import java.util.Date;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationContext;
import org.codehaus.jackson.map.JsonDeserializer;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LMSDateJsonDeserialize extends JsonDeserializer<Date> {
    private static final Logger logger = LoggerFactory.getLogger(LMSDateJsonDeserialize.class);

    /**
     * Each thread gets its own formatter, created lazily on first use.
     */
    private static final ThreadLocal<DateTimeFormatter> parser = new ThreadLocal<DateTimeFormatter>() {
        @Override
        protected DateTimeFormatter initialValue() {
            return ISODateTimeFormat.dateTimeParser();
        }
    };

    @Override
    public Date deserialize(JsonParser jsonParser, DeserializationContext context)
            throws IOException {
        String text = jsonParser.getText().trim();
        try {
            return parser.get().parseDateTime(text).toDate();
        } catch (IllegalArgumentException e) {
            // A parse failure is only logged, and control falls through to the fallback below.
            logger.error("the " + text + " to parse is invalid", e.getCause());
        }

        // Reached only when ISO parsing failed; the context's parser may still throw for
        // unparsable text.
        return context.parseDate(text);
    }
}
