/*
 * Listener that hands one MySitesViewData item to whoever opens it for editing.
 */
package com.selvorio.nett.Callback;

import com.selvorio.nett.Modal.mysitesview.MySitesViewData;

public interface CallbackEditView {

    void editView(MySitesViewData mySitesViewData);
}
