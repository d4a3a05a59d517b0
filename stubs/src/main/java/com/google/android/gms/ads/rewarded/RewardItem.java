// Stand-in for the Google Mobile Ads SDK: a reward (no member is read by the app).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
