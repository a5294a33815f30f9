// Stand-in for AdError (com.google.android.gms.ads.AdError).
package com.google.android.gms.ads;

public class AdError {
    /** message */
    public String errorMessage;
}
