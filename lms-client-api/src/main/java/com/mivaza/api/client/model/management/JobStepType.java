/*
 * Lists the known job step kinds, each with a readable label returned by getName(). JOB_FLOWS maps
 * a flow key to the ordered array of steps in that flow.
 */
package com.mivaza.api.client.model.management;

import com.google.common.base.MoreObjects;

import java.util.HashMap;
import java.util.Map;

public enum JobStepType {
    JOB_CREATED ("Job created"),
    MESSAGE_ENQUEUED ("Message enqueued in the system"),
    MESSAGE_IN_PROCESSING ("Message de-queued and is now under processing"),
    SPS_CMD_QUEUED_AT_MNO ("SPS command enqueued at MNO system (DRQ)"),
    SPS_CMD_RESPONSE_ACK ("SPS command acknowledged by SPS unit (DRP)"),
    SPS_CMD_RAW_RESPONSE_RECIEVED ("SPS command raw response received and stored in DB"),
    SPS_CMD_DATA_RESPONSE_IN_PORCESSING ("SPS command data response is now under processing"),
    SPS_CMD_DATA_RESPONSE_RECEIVED_SUCCESFULLY ("SPS command data response received successfully"),
		JOB_TIMEOUT ("Job execution has timed out"),
		SPAWNED_JOB ("Spawned job created"),
		FINALIZATION ("finalization");

	private String name;

	/**
	 * Declared before the static block, so the array exists when the block registers it; it
	 * includes neither SPS_CMD_RESPONSE_ACK nor SPS_CMD_DATA_RESPONSE_IN_PORCESSING.
	 */
	public static JobStepType[] WHOAMI_FLOW = { JOB_CREATED, MESSAGE_ENQUEUED, MESSAGE_IN_PROCESSING,
					SPS_CMD_QUEUED_AT_MNO, SPS_CMD_RAW_RESPONSE_RECIEVED, SPS_CMD_DATA_RESPONSE_RECEIVED_SUCCESFULLY };
	public static Map<String, JobStepType[]> JOB_FLOWS = new HashMap<>();

	static {
		JOB_FLOWS.put("WHOAMI_FLOW", WHOAMI_FLOW);
	}


    private JobStepType(String name) {
		this.name = name;
	}

	public String getName(){
		return name;
	}

    @Override
    public String toString(){
        // Shows the label, for example JobStepType{name=Job created}, while name() and valueOf
        // still use JOB_CREATED.
        return MoreObjects.toStringHelper(this).add("name", name).toString();
    }
}
