/*
 * Listener that hands one MySitesViewData item to whoever performs its deletion.
 */
package com.selvorio.nett.Callback;

import com.selvorio.nett.Modal.mysitesview.MySitesViewData;

public interface CallbackDeleteView {

    void deleteView(MySitesViewData mySitesViewData);
}
