// Stand-in for the ads SDK's AdView (no registry here serves it): the type only; no ad is ever served.
package com.google.android.gms.ads;

public final class AdView {
}
