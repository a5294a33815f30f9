// Stand-in for AndEngine's IUpdateHandler (org.andengine.engine.handler.IUpdateHandler): called on every engine update.
package k.a.b.c;

public interface IUpdateHandler {
    void onUpdate(float secondsElapsed);
}
