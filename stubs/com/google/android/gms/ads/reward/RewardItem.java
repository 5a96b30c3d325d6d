// Stand-in for Google's RewardItem: the reward of a video ad, which is never given.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
