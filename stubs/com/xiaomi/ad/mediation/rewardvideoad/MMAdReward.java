// Stand-in for Xiaomi's ad mediation SDK (an ad service, not served by any registry here): the reward
// that a watched video earns.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
