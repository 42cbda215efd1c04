/*
 * Reply with a status and a message, both plain strings.
 */
package com.selvorio.nett.Modal.delete;

public class DeleteResponse {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
