// Stand-in for AndEngine's RatioResolutionPolicy (org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy): without a render view there is nothing to letterbox, so the whole surface is used.
package k.a.b.d.i;

public class c_2 {
    public c_2(float width, float height) {
    }
}
