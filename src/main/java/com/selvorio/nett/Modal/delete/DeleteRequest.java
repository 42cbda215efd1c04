/*
 * Request body naming the member (uid), the item (id) and its type, all as strings.
 */
package com.selvorio.nett.Modal.delete;

public class DeleteRequest {

    private String uid;
    private String id;
    private String type;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
