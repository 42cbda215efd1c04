/*
 * Listener for a name prompt: either a chosen name arrives, or cancel does.
 */
package com.selvorio.nett.Callback;

public interface CallbackActivateUser {

    void onNameSelected(String name);

    void onCancelCalled();
}
