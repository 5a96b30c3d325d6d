// Stand-in for Google's MobileAds: hands out a rewarded video ad that never loads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // A new ad per call, unlike the library's singleton.
        return new RewardedVideoAd();
    }
}
