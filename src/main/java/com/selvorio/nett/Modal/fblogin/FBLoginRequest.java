/*
 * Request body with cUser, first and last name, and email, all strings; it has setters only, so
 * callers write the object and nothing here reads it back.
 */
package com.selvorio.nett.Modal.fblogin;

public class FBLoginRequest {

    private String cUser;
    private String firstName;
    private String lastName;
    private String email;

    public void setCUser(String cUser) {
        this.cUser = cUser;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
