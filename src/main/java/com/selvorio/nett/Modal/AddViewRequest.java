/*
 * Request body with a member id, url, views, timelimit, point and total, all strings; it has
 * setters only, so the object is filled field by field and never read back here.
 */
package com.selvorio.nett.Modal;

public class AddViewRequest {

    private String id;
    private String url;
    private String views;
    private String timelimit;
    private String point;
    private String total;

    public void setId(String id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public void setTimelimit(String timelimit) {
        this.timelimit = timelimit;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
