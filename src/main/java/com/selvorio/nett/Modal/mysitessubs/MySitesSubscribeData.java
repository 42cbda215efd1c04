/*
 * One listed item with an id, a title, and current and total counts. It is Serializable so that
 * EditActivity can receive it through the "SUB" intent extra.
 */
package com.selvorio.nett.Modal.mysitessubs;

import java.io.Serializable;

public class MySitesSubscribeData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private String currentSubs;
    private String totalSubs;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCurrentSubs() {
        return currentSubs;
    }

    public String getTotalSubs() {
        return totalSubs;
    }
}
