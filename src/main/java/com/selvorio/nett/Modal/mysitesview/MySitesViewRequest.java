/*
 * Request body holding a single id string for the list call.
 */
package com.selvorio.nett.Modal.mysitesview;

public class MySitesViewRequest {

    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
