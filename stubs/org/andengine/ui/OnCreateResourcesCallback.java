// Stand-in for AndEngine's OnCreateResourcesCallback (org.andengine.ui.IGameInterface.OnCreateResourcesCallback).
package org.andengine.ui;

/**
 * Declares no method here; AndEngine's declares onCreateResourcesFinished().
 */
public interface OnCreateResourcesCallback {
}
