// Stand-in for the OnCreateResourcesCallback of AndEngine's BaseLiveWallpaperService (an anonymous class there): goes on to create the scene.
package k.a.d.b.a;

public class a$c implements k.a.g.a {
    private final a service;

    a$c(a service) {
        this.service = service;
    }

    public void a() {
        service.onCreateResourcesFinished();
    }
}
