/*
 * Holds a status and a message for reading only; no code here assigns either field.
 */
package com.selvorio.nett.SpecialPoints;

public class SpecialPointsResponse {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
