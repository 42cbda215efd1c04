/*
 * Request body with the id that MainActivity sends to fetch details.
 */
package com.selvorio.nett.Modal.userdetails;

public class UserDetailsRequest {

    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
