/*
 * Starts a consent-status request from a background thread and hands the answer to
 * ConsentUpdateListener, which calls back into the Splash screen. The constructor keeps the same
 * context twice: strongly as the Refreshable that the listener later refreshes, and weakly for
 * library calls. doInBackground logs whether the device is registered for test ads, launches the
 * library's update task and returns 0 at once, so onPostExecute never waits for the consent
 * result.
 */
package app.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.quanedor.jesus.Activity.Splash;

import app.listener.Refreshable;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public class ConsentInfoTask extends AsyncTask {
  public Refreshable activity;
  public WeakReference<Context> contextRef;

  public ConsentInfoTask(Context context) {
    super();
    // The cast requires the context to be a Splash; any other context fails here with a
    // ClassCastException.
    activity = (Splash) context;
    contextRef = new WeakReference<>(context);
  }

  public Object doInBackground(Object[] params) {
    String[] publisherIds = {"pub-0000000000000000"};
      ConsentInformation consentInformation = ConsentInformation.getInstance(contextRef.get());
      //NOTE: Request an update to the consent status.
      ConsentInfoUpdateListener consentInfoUpdateListener = new ConsentUpdateListener(this);
      if (consentInformation.isTestDevice()) {
        Log.i("ConsentInformation", "This request is sent from a test device.");
      } else {
        String deviceId = consentInformation.getHashedDeviceId();
        StringBuilder sb = new StringBuilder(93 + String.valueOf(deviceId).length());
        sb.append("Use ConsentInformation.getInstance(context).addTestDevice(\"");
        sb.append(deviceId);
        sb.append("\") to get test ads on this device.");
        Log.i("ConsentInformation", sb.toString());
      }
      ConsentInformation.ConsentInfoUpdateTask consentInfoUpdateTask =
        new ConsentInformation.ConsentInfoUpdateTask(
          "https://adservice.google.com/getconfig/pubvendors",
          consentInformation, Arrays.asList(publisherIds), consentInfoUpdateListener);
      // Completion arrives through the listener, not through this task's result.
      consentInfoUpdateTask.execute();
    return 0;
  }

  public void onProgressUpdate(Object[] series) {
    super.onProgressUpdate((Integer[]) series);
  }

  public void onPreExecute() {
    super.onPreExecute();
  }

  public void onPostExecute(Object changes) {
    super.onPostExecute((Integer) changes);
  }
}
