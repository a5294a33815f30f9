// Stand-in for AndEngine's IUpdateHandler (org.andengine.engine.handler.IUpdateHandler): called on every engine update.
package org.andengine.engine.handler;

public interface IUpdateHandler {
    void onUpdate(float secondsElapsed);
}
