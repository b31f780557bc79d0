package com.mivaza.api.client.resource.v1.device;

import com.mivaza.api.client.model.device.SpsForCompose;
import com.mivaza.api.clients.resource.ApplicationResource;

import javax.ws.rs.POST;
import javax.ws.rs.core.Response;

/**
 * Composing an SPS from the given Unit and Component IDs
 *
 */
public interface SpsResource extends ApplicationResource {

    /**
     * Compose sps from unitId and componentId
     */
    @POST
    Response composeSps(SpsForCompose spsForCompose);

}
