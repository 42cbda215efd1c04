/*
 * Listener that hands one MySitesSubscribeData item to whoever opens it for editing.
 */
package com.selvorio.nett.Callback;

import com.selvorio.nett.Modal.mysitessubs.MySitesSubscribeData;

public interface CallbackEditSub {

    void editSub(MySitesSubscribeData mySitesSubscribeData);
}
