/*
 * Reply to an edit; on success, EditActivity saves point as the updated balance.
 */
package com.selvorio.nett.Modal.edit;

public class EditResponse {

    private String status;
    private String message;
    private String point;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getPoint() {
        return point;
    }
}
