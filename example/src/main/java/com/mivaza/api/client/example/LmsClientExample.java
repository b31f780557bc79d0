/*
 * Walks one client through a chain of calls where each step feeds the next. The unit's serial is
 * used to compose the SPS, the SPS id selects the command path, and the job id from the command
 * answer selects the job to print. The client is built once from the host, port and token
 * arguments and reused for every call. Only the final lookup catches LmsWebAppException, so a
 * server error on any earlier call ends main.
 */
package com.mivaza.api.client.example;

import com.google.common.collect.ImmutableMap;
import com.mivaza.api.client.BasicClientResponseErrorHandler;
import com.mivaza.api.client.LmsRestClient;
import com.mivaza.api.client.LmsRestClientBuilder;
import com.mivaza.api.client.LmsRestClientException;
import com.mivaza.api.client.LmsWebAppException;
import com.mivaza.api.client.common.AsyncRequestResponse;
import com.mivaza.api.client.model.device.SpsForCompose;
import com.mivaza.api.client.model.device.SpsStateDto;
import com.mivaza.api.client.model.device.UnitDto;
import com.mivaza.api.client.model.device.UnitDtoList;
import com.mivaza.api.client.model.device.UnitForBundle;
import com.mivaza.api.client.model.device.command.WhoAmICommand;
import com.mivaza.api.client.model.management.JobDto;
import com.mivaza.api.client.model.management.JobStepDto;

import java.net.URISyntaxException;

import org.codehaus.jackson.jaxrs.JacksonJsonProvider;

/**
 * Creates a unit, finds it by phone number, composes an SPS for it, asks the SPS who it is and
 * prints the job that followed, then shows the error for a unit that does not exist. Arguments:
 * host, port and token (defaults localhost, 8080, demo).
 */
public class LmsClientExample {

    /**
     * The caller's part of the builder: JSON through the Jackson 1 provider.
     */
    static class ExampleClientBuilder extends LmsRestClientBuilder<ExampleClientBuilder, LmsRestClient> {
        /**
         * Returns this builder so the inherited fluent setters keep the concrete type and can be
         * chained up to build().
         */
        @Override
        protected ExampleClientBuilder self() {
            return this;
        }

        @Override
        public LmsRestClient build() {
            try {
                // A URISyntaxException from creating the client is rethrown unchecked as
                // LmsRestClientException, so callers of build() need no throws clause.
                return createLmsClient(true);
            } catch (URISyntaxException e) {
                throw new LmsRestClientException(e);
            }
        }
    }

    public static void main(String[] args) {
        String host = args.length > 0 ? args[0] : "localhost";
        // A non-numeric port argument makes parseInt throw NumberFormatException before any client
        // is built.
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        String token = args.length > 2 ? args[2] : "demo";
        LmsRestClient lms = new ExampleClientBuilder().protocol("http").host(host).port(port).applicationContext("/lms")
                .registerClientComponent(JacksonJsonProvider.class)
                .loginHandler(() -> token)
                .errorHandler(new BasicClientResponseErrorHandler() {
                    // The ^ anchor removes LMS- only at the start of a code, so LMS-X becomes X
                    // while X-LMS-Y is left unchanged.
                    @Override
                    protected String removeResponseCodePrefix(String code) {
                        return code.replaceFirst("^LMS-", "");
                    }
                })
                .build();

        // The current time in milliseconds makes this serial differ between runs. The IDU and
        // battery serials below are built from it.
        String serial = "EXAMPLE-" + System.currentTimeMillis();
        UnitForBundle bundle = new UnitForBundle();
        bundle.setUnitSerialNumber(serial);
        bundle.setPhoneNumber("+254700000001");
        bundle.setIduSerialNumber(serial + "-IDU");
        bundle.setBatterySerialNumber(serial + "-BAT");
        UnitDto unit = lms.post(bundle, UnitDto.class, "/v1/units");
        System.out.println("created unit " + unit.getId() + " (" + unit.getSerialNumber() + ") with "
                + unit.getComponents().size() + " components");

        // The phone number is fixed, so the count printed next can include units left behind by
        // earlier runs.
        UnitDtoList units = lms.get(UnitDtoList.class, "/v1/units", ImmutableMap.of("phoneNumber", bundle.getPhoneNumber()));
        System.out.println(units.getList().size() + " unit(s) with phone number " + bundle.getPhoneNumber());

        SpsForCompose compose = new SpsForCompose();
        compose.setUnitSerialNumber(serial);
        SpsStateDto sps = lms.post(compose, SpsStateDto.class, "/v1/sps");
        System.out.println("composed SPS " + sps.getId() + ", FOTA status " + sps.getFotaStatus());

        // The answer holds a job id and a code, not the command's result. The job is fetched next
        // through that id.
        AsyncRequestResponse answer = lms.post(new WhoAmICommand(), AsyncRequestResponse.class, "/v1/sps-commands/" + sps.getId());
        System.out.println("sent who_am_i: job " + answer.getJobId() + ", " + answer.getCode());

        // showSteps=true asks for the job's steps. LmsApiTest shows that a plain getById returns
        // an empty step list.
        JobDto job = lms.getById(JobDto.class, "/v1/jobs", answer.getJobId(), ImmutableMap.of("showSteps", "true"));
        StringBuilder steps = new StringBuilder();
        for (JobStepDto step : job.getSteps()) {
            // The separator is added only after something has been appended, so steps A and B
            // print as "A, B" with no leading comma.
            steps.append(steps.length() == 0 ? "" : ", ").append(step.getName());
        }
        System.out.println("job " + job.getId() + " " + job.getName() + " is " + job.getStatus() + ": " + steps);

        // Looks up a unit id that does not exist so the server's error message can be printed. Any
        // exception other than LmsWebAppException still ends main.
        try {
            lms.get(UnitDto.class, "/v1/units/no-such-unit");
        } catch (LmsWebAppException e) {
            System.out.println(e.getErrorMessage());
        }
    }
}
