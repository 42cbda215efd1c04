/*
 * Reply with a status, a message and a list of MySitesViewData items; the list stays null when
 * parsing leaves it unset.
 */
package com.selvorio.nett.Modal.mysitesview;

import java.util.List;

public class MySitesViewResponse {

    private String status;
    private String message;
    private List<MySitesViewData> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<MySitesViewData> getData() {
        return data;
    }
}
