// Stand-in for FirebaseApp (com.google.firebase.FirebaseApp).
package e.c.d;

import android.content.Context;

public class c_2 {
    private static c_2 instance;
    public final Context context;

    private c_2(Context context) {
        this.context = context.getApplicationContext();
    }

    /** initializeApp(Context) */
    public static synchronized c_2 e(Context context) {
        if (instance == null) {
            instance = new c_2(context);
        }
        return instance;
    }

    public static synchronized c_2 getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return instance;
    }
}
