// Stand-in for AdRequest and AdRequest.Builder (com.google.android.gms.ads.AdRequest).
package com.google.android.gms.ads;

import android.os.Bundle;

import com.google.android.gms.internal.ads.InternalAdRequest;
import com.google.android.gms.internal.ads.InternalAdRequestBuilder;

public class AdRequest {
    /** the internal request */
    public final InternalAdRequest internalRequest;

    public AdRequest(Builder builder) {
        this.internalRequest = new InternalAdRequest(builder.request);
    }

    public static class Builder {
        private final InternalAdRequestBuilder request = new InternalAdRequestBuilder();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            // The extras are dropped, whereas the SDK sends them with that adapter's requests.
            return this;
        }
    }
}
