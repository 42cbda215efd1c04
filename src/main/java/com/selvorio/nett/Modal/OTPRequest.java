/*
 * Request body with code, id, ref and ver strings; it has setters only, so nothing in this class
 * exposes the values once they are set.
 */
package com.selvorio.nett.Modal;

public class OTPRequest {

    private String code;
    private String id;
    private String ref;
    private String ver;

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}
