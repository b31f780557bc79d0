package com.mivaza.api.client.resource.v1.repository;

import com.mivaza.api.clients.resource.ApplicationResource;

import javax.ws.rs.GET;
import javax.ws.rs.core.Response;

/**
 * Firmware version API
 *
 */
public interface FirmwareVersionsResource extends ApplicationResource {
    /**
     *  Returns available firmware versions
     */
    @GET
    Response listVersions();

}
