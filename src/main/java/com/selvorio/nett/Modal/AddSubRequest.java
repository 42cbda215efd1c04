/*
 * Request body with a member id, url, sublimit, point and total, all kept as strings; it has
 * setters only, so callers fill it but cannot read it back.
 */
package com.selvorio.nett.Modal;

public class AddSubRequest {

    private String id;
    private String url;
    private String sublimit;
    private String point;
    private String total;

    public void setId(String id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSublimit(String sublimit) {
        this.sublimit = sublimit;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
