/*
 * Request body pairing an id with a ref string; it has setters only.
 */
package com.selvorio.nett.Modal.ReferCodeModals;

public class ReferCodeRequest {

    private String id;
    private String ref;

    public void setId(String id) {
        this.id = id;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }
}
