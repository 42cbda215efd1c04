/*
 * Body that EditActivity sends: uid from MainActivity.mUserID, the item id, a type of "yt_sub" or
 * "yt_view", and the new total.
 */
package com.selvorio.nett.Modal.edit;

public class EditRequest {

    private String uid;
    private String id;
    private String type;
    private String total;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
