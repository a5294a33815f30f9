// Stand-in for the Consent SDK's ConsentInformation (com.google.ads.consent.ConsentInformation).
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;

public class ConsentInformation {
    private final Context context;

    private ConsentInformation(Context context) {
        this.context = context.getApplicationContext();
    }

    /** getInstance(Context): the state lives in the stored preferences, so any instance will do. */
    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    /** isTestDevice(): an emulator. */
    public boolean isTestDevice() {
        return Build.FINGERPRINT.startsWith("generic");
    }

    /** getHashedDeviceId(): MD5 of the Android id. */
    public String getHashedDeviceId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(String.valueOf(id).getBytes());
            return String.format("%032X", new BigInteger(1, md5));
        } catch (Exception e) {
            return null;
        }
    }

    /** loadConsentData(): what this device stored; first run: status UNKNOWN, location unknown. */
    public ConsentData loadConsentData() {
        SharedPreferences prefs = prefs();
        ConsentData data = new ConsentData();
        data.consentStatus = ConsentStatus.valueOf(prefs.getString("consent_status", ConsentStatus.UNKNOWN.name()));
        data.isRequestLocationInEeaOrUnknown = prefs.getBoolean("is_request_in_eea_or_unknown", true);
        return data;
    }

    /**
     * Package-private here; the SDK's setConsentStatus is public.
     */
    void setConsentStatus(ConsentStatus status) {
        prefs().edit().putString("consent_status", status.name()).apply();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("mobileads_consent", Context.MODE_PRIVATE);
    }

    /** Answers from the stored consent data: the consent server cannot be reached from here. */
    public static class ConsentInfoUpdateTask extends AsyncTask<Void, Void, ConsentStatus> {
        private final ConsentInformation info;
        private final ConsentInfoUpdateListener listener;

        public ConsentInfoUpdateTask(String url, ConsentInformation info, List<String> publisherIds,
                                     ConsentInfoUpdateListener listener) {
            this.info = info;
            this.listener = listener;
        }

        @Override
        protected ConsentStatus doInBackground(Void... params) {
            return info.loadConsentData().consentStatus;
        }

        @Override
        protected void onPostExecute(ConsentStatus status) {
            listener.onConsentInfoUpdated(status);
        }
    }
}
