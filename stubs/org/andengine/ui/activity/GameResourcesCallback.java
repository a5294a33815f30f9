// Stand-in for the OnCreateResourcesCallback of AndEngine's BaseGameActivity (an anonymous class there): goes on to create the scene.
package org.andengine.ui.activity;

import org.andengine.ui.OnCreateResourcesCallback;

public class GameResourcesCallback implements OnCreateResourcesCallback {
    private final BaseGameActivity activity;

    GameResourcesCallback(BaseGameActivity activity) {
        this.activity = activity;
    }

    public void onCreateResourcesFinished() {
        activity.onCreateResourcesFinished();
    }
}
