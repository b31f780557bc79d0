package com.mivaza.api.clients;

import java.io.Serializable;

/**
 * The server's error body, {"code": ..., "message": ..., "reason": ...}. It carries no Jackson
 * annotations, so both Jackson 1 and Jackson 2 read it through its plain setters.
 */
public class ResponseMessage implements Serializable {

    private String code;

    private String message;

    private String reason;

    /**
     * Jackson creates the object through this constructor and then fills it through the setters.
     */
    public ResponseMessage() {
    }

    public ResponseMessage(String code, String message, String reason) {
        this.code = code;
        this.message = message;
        this.reason = reason;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
