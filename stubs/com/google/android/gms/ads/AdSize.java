// Stand-in for the ad service's banner size, which is not served here: no ad is shown, so the
// size is not kept.
package com.google.android.gms.ads;

public class AdSize {
    public AdSize(int width, int height) {
    }
}
