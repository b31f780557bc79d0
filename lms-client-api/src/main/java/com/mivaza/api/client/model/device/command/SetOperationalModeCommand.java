/*
 * Command carrying a mode byte and a save-to-cache byte, written as the JSON numbers mode and
 * save_to_cache next to the inherited encryption flag.
 */
package com.mivaza.api.client.model.device.command;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonRootName;

@JsonRootName("set_operational_mode")
public class SetOperationalModeCommand extends SpsBaseCommand implements Serializable{

	/**
	 * Both bytes default to 0 and range from -128 to 127, so int values must be cast, as in
	 * setMode((byte) 1).
	 */
	private byte mode;
	private byte saveToCache;

	@JsonProperty("mode")
	public byte getMode() {
		return mode;
	}

	/**
	 * Returns this so that calls chain, for example new SetOperationalModeCommand().setMode((byte)
	 * 1).setSaveToCache((byte) 0).
	 */
	public SetOperationalModeCommand setMode(byte mode) {
		this.mode = mode;
		return this;
	}

	@JsonProperty("save_to_cache")
	public byte getSaveToCache() {
		return saveToCache;
	}

	public SetOperationalModeCommand setSaveToCache(byte saveToCache) {
		this.saveToCache = saveToCache;
		return this;
	}

	/**
	 * Compares the mode, the save-to-cache flag and the encryption flag.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		SetOperationalModeCommand that = (SetOperationalModeCommand) o;
		return mode == that.mode && saveToCache == that.saveToCache && Objects.equal(isEncrypted, that.isEncrypted);
	}

	/**
	 * Hashes the same three values that equals compares, so equal commands produce the same hash.
	 */
	@Override
	public int hashCode() {
		return Objects.hashCode(isEncrypted, mode, saveToCache);
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this).add("isEncrypted", isEncrypted).toString();
	}

    @Override
    @JsonIgnore
    public String getDescription() {
        return "SPS Set Operational Mode Command Request";
	}

}
