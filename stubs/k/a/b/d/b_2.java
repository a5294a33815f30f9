// Stand-in for AndEngine's EngineOptions (org.andengine.engine.options.EngineOptions): the camera and audio options an engine is built from.
package k.a.b.d;

public class b_2 {
    public final a f = new a();
    private final k.a.b.b.a camera;

    public b_2(boolean fullscreen, e_2 orientation, k.a.b.d.i.c_2 resolutionPolicy, k.a.b.b.a camera) {
        this.camera = camera;
    }

    public k.a.b.b.a getCamera() {
        return camera;
    }
}
