/*
 * Reply with a status, a message and a list of MySitesSubscribeData items; the list stays null
 * when parsing leaves it unset.
 */
package com.selvorio.nett.Modal.mysitessubs;

import java.util.List;

public class MySitesSubscribeResponse {

    private String status;
    private String message;
    private List<MySitesSubscribeData> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<MySitesSubscribeData> getData() {
        return data;
    }
}
