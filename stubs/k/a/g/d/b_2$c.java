// Stand-in for the OnCreateResourcesCallback of AndEngine's BaseGameActivity (an anonymous class there): goes on to create the scene.
package k.a.g.d;

public class b_2$c implements k.a.g.a {
    private final b_2 activity;

    b_2$c(b_2 activity) {
        this.activity = activity;
    }

    public void a() {
        activity.onCreateResourcesFinished();
    }
}
