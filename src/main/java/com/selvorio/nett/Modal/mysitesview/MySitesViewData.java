/*
 * One listed item with an id, a title, and current and total views. It is Serializable so that
 * EditActivity can read it from the "VIEW" intent extra.
 */
package com.selvorio.nett.Modal.mysitesview;

import java.io.Serializable;

public class MySitesViewData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private String currentView;
    private String totalView;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCurrentView() {
        return currentView;
    }

    public String getTotalView() {
        return totalView;
    }
}
