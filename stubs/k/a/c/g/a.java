// Stand-in for AndEngine's IOnSceneTouchListener (org.andengine.entity.scene.IOnSceneTouchListener).
package k.a.c.g;

public interface a {
    boolean c(c_2 scene, k.a.e.a.a event);
}
