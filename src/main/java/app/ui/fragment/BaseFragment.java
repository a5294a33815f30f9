/*
 * Base class for the settings fragments: subclasses fill in the shared context and rootView
 * fields, and showToast shows a short toast that it cancels after 500 ms.
 */
package app.ui.fragment;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    public Context context;
    public View rootView;
    public void showToast(String msg) {
        final Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
        Handler handler = new Handler();
        handler.postDelayed(() -> toast.cancel(), 500);
    }
}
