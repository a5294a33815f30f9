// Stand-in for the OnCreateResourcesCallback of AndEngine's BaseLiveWallpaperService (an anonymous class there): goes on to create the scene.
package org.andengine.extension.ui.livewallpaper;

import org.andengine.ui.OnCreateResourcesCallback;

public class LiveWallpaperResourcesCallback implements OnCreateResourcesCallback {
    private final BaseLiveWallpaperService service;

    LiveWallpaperResourcesCallback(BaseLiveWallpaperService service) {
        this.service = service;
    }

    public void onCreateResourcesFinished() {
        service.onCreateResourcesFinished();
    }
}
