/*
 * Request body with an email and a password; the fields can be set but not read.
 */
package com.selvorio.nett.Modal;

public class LoginRequest {

    private String email;
    private String pass;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }
}
