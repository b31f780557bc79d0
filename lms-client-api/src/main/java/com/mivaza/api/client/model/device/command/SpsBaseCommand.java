/*
 * Root of the device commands: it holds the shared encryption flag and tells Jackson how to tell
 * the subclasses apart when reading and writing them.
 */
package com.mivaza.api.client.model.device.command;

import com.mivaza.api.client.model.common.internal.SubTypeResolverBuilder;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSubTypes;
import org.codehaus.jackson.annotate.JsonTypeInfo;
import org.codehaus.jackson.map.annotate.JsonTypeResolver;

/**
 * The annotations identify each subclass by the logical name listed below rather than by its class
 * name, with WRAPPER_OBJECT inclusion around its fields; a new command must be registered here
 * before it can be resolved by name.
 */
@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.WRAPPER_OBJECT, property = "@class")
@JsonTypeResolver(SubTypeResolverBuilder.class)
@JsonSubTypes({
        @JsonSubTypes.Type(value = WhoAmICommand.class, name = "who_am_i"),
        @JsonSubTypes.Type(value = ActivationCommand.class, name = "activation"),
        @JsonSubTypes.Type(value = DailyTelemetryCommand.class, name = "daily_telemetry"),
        @JsonSubTypes.Type(value = FotaCommand.class, name = "fota"),
        @JsonSubTypes.Type(value = SetPhoneCommand.class, name = "set_phone_number"),
        @JsonSubTypes.Type(value = SetOperationalModeCommand.class, name = "set_operational_mode"),
        @JsonSubTypes.Type(value = GetFotaStatusCommand.class, name = "get_fota_status")

})
public abstract class  SpsBaseCommand {

    // Boxed so it can stay null when unset; subclasses compare it with the null-safe
    // Objects.equal.
    protected Boolean isEncrypted;

    public SpsBaseCommand() {
    }


    public abstract String getDescription();

    @JsonProperty("is_encrypted")
    public Boolean getEncrypted() {
        return isEncrypted;
    }

    public void setEncrypted(Boolean encrypted) {
        isEncrypted = encrypted;
    }


}
