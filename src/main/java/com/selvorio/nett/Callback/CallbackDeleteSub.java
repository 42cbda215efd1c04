/*
 * Listener that hands one MySitesSubscribeData item to whoever performs its deletion.
 */
package com.selvorio.nett.Callback;

import com.selvorio.nett.Modal.mysitessubs.MySitesSubscribeData;

public interface CallbackDeleteSub {

    void deleteSub(MySitesSubscribeData mySitesSubscribeData);
}
