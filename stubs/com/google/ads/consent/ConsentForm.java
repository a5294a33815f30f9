// Stand-in for the Consent SDK's ConsentForm (com.google.ads.consent.ConsentForm).
package com.google.ads.consent;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URL;

public class ConsentForm {
    public LoadState loadState = LoadState.NOT_READY;
    public final ConsentFormListener listener;
    public final WebView webView;
    private final Context context;
    private final Dialog dialog;

    /** The page (assets/consentform.html) reports the choice as a consent://CHOICE link; like the SDK's
     *  form without withAdFreeOption(), it offers no ad-free choice. */
    public ConsentForm(Builder builder, Object unused) {
        context = builder.context;
        listener = builder.listener != null ? builder.listener : new ConsentFormListener() { };
        webView = new WebView(context);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (loadState == LoadState.LOADING) {
                    loadState = LoadState.LOADED;
                    listener.onConsentFormLoaded();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.startsWith("consent://")) {
                    return false;
                }
                String choice = url.substring("consent://".length()).replace("/", "");
                if (choice.equals("personalized")) {
                    close(ConsentStatus.PERSONALIZED);
                } else if (choice.equals("non_personalized")) {
                    close(ConsentStatus.NON_PERSONALIZED);
                }
                return true;
            }
        });
        dialog = new Dialog(context);
        dialog.setContentView(webView);
    }

    public void show() {
        if (loadState != LoadState.LOADED) {
            listener.onConsentFormError("Consent form is not ready to be displayed.");
            return;
        }
        dialog.show();
        listener.onConsentFormOpened();
    }

    private void close(ConsentStatus status) {
        ConsentInformation.getInstance(context).setConsentStatus(status);
        dialog.dismiss();
        listener.onConsentFormClosed(status, false);
    }

    public static class Builder {
        private final Context context;
        public ConsentFormListener listener;
        public boolean personalizedAdsOption;
        /**
         * Both option flags are set but never read here, unlike the SDK's builder, which uses them
         * to choose the form's buttons.
         */
        public boolean nonPersonalizedAdsOption;

        public Builder(Context context, URL privacyUrl) {
            // The privacy URL is dropped, whereas the SDK's form links to it.
            this.context = context;
        }
    }

    public enum LoadState {
        NOT_READY, LOADING, LOADED
    }
}
