/*
 * Checks how raw charging-status bits, set through the builder, turn into the string flags true
 * and false for full and discharged.
 */
package com.mivaza.api.client.model.device.telemetry;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;

public class DailyTelemetryDtoTest {

    /**
     * The same raw value goes to both setters, so each case shows how one status value reads as
     * each flag.
     */
    private static DailyTelemetryDto build(int chargingStatus) {
        return new DailyTelemetryDto.DailyDtoBuilder()
                .setId("1")
                .setCreationDate(new Date())
                .setSpsId(7L)
                .setChargingStatusFull((short) chargingStatus)
                .setChargingStatusDischarged((short) chargingStatus)
                .createDailyDto();
    }

    @Test
    public void chargingStatusBitsSetTheFullAndDischargedFlags() {
        // 0x80 sets only the full flag.
        DailyTelemetryDto full = build(0x80);
        assertEquals("true", full.getChargingStatusFull());
        assertEquals("false", full.getChargingStatusDischarged());

        // 0x40 sets only the discharged flag.
        DailyTelemetryDto discharged = build(0x40);
        assertEquals("false", discharged.getChargingStatusFull());
        assertEquals("true", discharged.getChargingStatusDischarged());

        // 0x1C0 contains both the 0x80 and the 0x40 bits, so both flags read true; the extra 0x100
        // bit clears neither.
        DailyTelemetryDto both = build(0x1C0);
        assertEquals("true", both.getChargingStatusFull());
        assertEquals("true", both.getChargingStatusDischarged());
    }
}
