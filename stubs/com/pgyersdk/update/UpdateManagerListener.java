// Stand-in for the Pgyer update SDK's UpdateManagerListener (com.pgyersdk.update), not served: the
// answer of an update check.
package com.pgyersdk.update;

public abstract class UpdateManagerListener {
    public abstract void onUpdateAvailable(String result);

    public abstract void onNoUpdateAvailable();
}
