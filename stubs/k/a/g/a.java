// Stand-in for AndEngine's OnCreateResourcesCallback (org.andengine.ui.IGameInterface.OnCreateResourcesCallback).
package k.a.g;

public interface a {
}
