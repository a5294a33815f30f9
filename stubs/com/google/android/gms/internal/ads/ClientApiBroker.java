// Stand-in for the Mobile Ads client factory (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

public class ClientApiBroker {
}
