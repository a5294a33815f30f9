// Stand-in for the Consent SDK's stored consent data (com.google.ads.consent.ConsentData).
package com.google.ads.consent;

public class ConsentData {
    public ConsentStatus consentStatus = ConsentStatus.UNKNOWN;
    public boolean isRequestLocationInEeaOrUnknown = true;
}
