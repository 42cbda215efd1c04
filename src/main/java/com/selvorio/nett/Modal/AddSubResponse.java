/*
 * Reply carrying a status, a message and a point value, each read as a plain string.
 */
package com.selvorio.nett.Modal;

public class AddSubResponse {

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
