/*
 * Reply with status, message, id, both names and point, all strings. It has getters only, so its
 * values come from parsing, with Gson filling each field from the key of the same name.
 */
package com.selvorio.nett.Modal;

public class SignUpResponse {

    private String status;
    private String message;
    private String id;
    private String firstName;
    private String lastName;
    private String point;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPoint() {
        return point;
    }
}
