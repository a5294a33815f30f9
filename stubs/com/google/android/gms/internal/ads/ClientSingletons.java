// Stand-in for the Mobile Ads client singleton (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

public class ClientSingletons {
    public static final ClientSingletons INSTANCE = new ClientSingletons();
    /** the client factory */
    public final ClientApiBroker clientApiBroker = new ClientApiBroker();
}
