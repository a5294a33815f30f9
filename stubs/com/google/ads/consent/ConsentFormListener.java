// Stand-in for the Consent SDK's ConsentFormListener (com.google.ads.consent.ConsentFormListener).
package com.google.ads.consent;

public abstract class ConsentFormListener {
    /** onConsentFormClosed */
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }

    /** onConsentFormError */
    public void onConsentFormError(String reason) {
    }

    /** onConsentFormLoaded */
    public void onConsentFormLoaded() {
    }

    /** onConsentFormOpened */
    public void onConsentFormOpened() {
    }
}
