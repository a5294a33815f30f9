// Stand-in for the Mobile Ads adapter creator (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

public class AdapterCreator {
}
