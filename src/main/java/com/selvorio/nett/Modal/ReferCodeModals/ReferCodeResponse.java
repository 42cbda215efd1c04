/*
 * Reply with a message and an id, each exposed through a getter.
 */
package com.selvorio.nett.Modal.ReferCodeModals;

public class ReferCodeResponse {

    private String message;
    private String id;

    public String getMessage() {
        return message;
    }

    public String getId() {
        return id;
    }
}
