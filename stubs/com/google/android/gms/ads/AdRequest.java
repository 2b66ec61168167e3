// Stand-in for the ads SDK's AdRequest (no registry here serves it): an empty request; no ad is ever served.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
