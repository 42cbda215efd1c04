/*
 * Request body holding first and last name, email, password, phone and reg, all as strings. It
 * offers setters only, so callers build it up and hand it on without reading any field back.
 */
package com.selvorio.nett.Modal;

public class SignUpRequest {

    private String firstName;
    private String lastName;
    private String email;
    private String pass;
    private String phone;
    private String reg;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReg(String reg) {
        this.reg = reg;
    }
}
