package com.selvorio.nett.Modal.ReferCodeModals;

public class ReferCodeResponse {

    private String status;
    private String message;
    private String id;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getId() {
        return id;
    }
}
