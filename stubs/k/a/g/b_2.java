// Stand-in for AndEngine's OnCreateSceneCallback (org.andengine.ui.IGameInterface.OnCreateSceneCallback).
package k.a.g;

public interface b_2 {
    void a(k.a.c.g.c_2 scene);
}
