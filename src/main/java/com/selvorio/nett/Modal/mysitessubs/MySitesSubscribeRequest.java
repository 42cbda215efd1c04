/*
 * Request body holding a single id string for the list call.
 */
package com.selvorio.nett.Modal.mysitessubs;

public class MySitesSubscribeRequest {

    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
