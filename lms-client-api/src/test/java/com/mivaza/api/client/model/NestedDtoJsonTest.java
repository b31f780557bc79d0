/*
 * Checks that nested DTOs survive a Jackson 1 round trip: a job holding a step, a sub-job and
 * command arguments, and a unit holding a component. Each test asserts snake_case fragments in the
 * written JSON. It then reads the JSON back, compares the result with equals, and checks nested
 * values directly.
 */
package com.mivaza.api.client.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.mivaza.api.client.model.device.ComponentDto;
import com.mivaza.api.client.model.device.UnitDto;
import com.mivaza.api.client.model.device.command.CommandArgumentsDto;
import com.mivaza.api.client.model.management.JobDto;
import com.mivaza.api.client.model.management.JobStepDto;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Test;

public class NestedDtoJsonTest {

    /**
     * No modules are registered on this mapper, so the date text seen in these checks comes from
     * the DTO classes themselves.
     */
    private final ObjectMapper mapper = new ObjectMapper();
    /**
     * Fixed instants keep the expected JSON text stable. The created value carries milliseconds so
     * the test can see them written out.
     */
    private final Date created = new Date(1577934245006L);
    private final Date updated = new Date(1577934300000L);

    @Test
    public void jobWithStepsSubJobAndArgumentsRoundTrips() throws Exception {
        // The sub-job points back to the job through parentId 1, which the JSON check expects as
        // parent_id.
        JobDto subJob = JobDto.builder().id("2").parentId("1").creationDate(created).updateDate(updated)
                .name("fota").userId("operator").status("PENDING")
                .steps(Collections.<JobStepDto>emptyList()).subJobs(Collections.<JobDto>emptyList()).build();
        // spawnedJobId is a number, so it appears unquoted as spawned_job_id 2, unlike the quoted
        // string ids.
        JobStepDto step = JobStepDto.builder().id("3").creationDate(created).updateDate(updated)
                .name("JOB_CREATED").status("DONE").spawnedJobId(2L).build();
        CommandArgumentsDto arguments = CommandArgumentsDto.builder().id("4").creationDate(created).updateDate(updated)
                .id(ImmutableMap.of("version", "2.1.0")).build();
        JobDto job = JobDto.builder().id("1").creationDate(created).updateDate(updated)
                .name("who_am_i").description("SPS WhoAMI Command Request").requestId("r-1").status("DONE")
                .userId("operator").unitPhoneNumebr("+254700000001")
                .steps(Collections.singletonList(step)).subJobs(Collections.singletonList(subJob))
                .arguments(arguments).build();

        String json = mapper.writeValueAsString(job);
        // Substring checks let field order vary. Each fragment's trailing bracket or brace also
        // shows that steps and sub-jobs are written as arrays and the arguments as an object.
        for (String name : Arrays.asList("\"job_steps\":[", "\"sub_jobs\":[", "\"command_arguments\":{",
                "\"spawned_job_id\":2", "\"parent_id\":\"1\"", "\"unit_phone_number\":\"+254700000001\"",
                "\"request_id\":\"r-1\"", "\"creation_date\":\"2020-01-02T03:04:05.006Z\"")) {
            // The whole JSON goes into the failure message so a missing key is easy to find.
            assertTrue(name + " in " + json, json.contains(name));
        }

        JobDto read = mapper.readValue(json, JobDto.class);
        // Passing needs JobDto to define value equality, because the read object is a fresh
        // instance.
        assertEquals(job, read);
        // Dates inside list elements must come back as the same instants, down to the milliseconds
        // of created.
        assertEquals(created, read.getSteps().get(0).getCreationDate());
        assertEquals(updated, read.getSubJobs().get(0).getUpdateDate());
        // The argument map comes back through getArguments, keyed by version.
        assertEquals("2.1.0", read.getArguments().getArguments().get("version"));
    }

    @Test
    public void unitWithComponentsRoundTrips() throws Exception {
        ComponentDto battery = ComponentDto.builder().id("11").serialNumber("BAT-1").type("BATTERY")
                .creationDate(created).updateDate(updated).unitId("10").tenantName("acme").swVer("1.2").build();
        // activationEnd reuses the updated value, which has no milliseconds, and the expected text
        // shows them written as .000.
        UnitDto unit = UnitDto.builder().id("10").serialNumber("UNIT-1").phoneNumber("+254700000001")
                .tenantName("acme").assetId("crm-9").creationDate(created).updateDate(updated)
                .activationEnd(updated).setComponents(ImmutableSet.of(battery)).build();

        String json = mapper.writeValueAsString(unit);
        // crm_asset_id is the key for assetId and sw_version the key for swVer, so renaming a JSON
        // property breaks these checks.
        for (String name : Arrays.asList("\"serial_number\":\"UNIT-1\"", "\"phone_number\":\"+254700000001\"",
                "\"crm_asset_id\":\"crm-9\"", "\"tenant_name\":\"acme\"", "\"activation_end\":\"2020-01-02T03:05:00.000Z\"",
                "\"components\":[{", "\"unit_id\":\"10\"", "\"sw_version\":\"1.2\"")) {
            assertTrue(name + " in " + json, json.contains(name));
        }

        UnitDto read = mapper.readValue(json, UnitDto.class);
        assertEquals(unit, read);
        // The set holds one component, so iterator().next() picks it regardless of set order.
        assertEquals("1.2", read.getComponents().iterator().next().getSwVer());
    }
}
