/*
 * Request body carrying a single email string, which can be set but not read.
 */
package com.selvorio.nett.Modal.forgotpassword;

public class ForgotPassRequest {

    private String email;

    public void setEmail(String email) {
        this.email = email;
    }
}
