/*
 * Reply with status, message, id, first and last name, point, and the fblogin and google strings.
 * It has getters only, so its values come from whatever parses the reply, and any key the reply
 * leaves out stays null.
 */
package com.selvorio.nett.Modal.fblogin;

public class FBLoginResponse {

    private String status;
    private String message;
    private String id;
    private String firstName;
    private String lastName;
    private String point;
    private String fblogin;
    private String google;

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

    public String getFblogin() {
        return fblogin;
    }

    public String getGoogle() {
        return google;
    }
}
