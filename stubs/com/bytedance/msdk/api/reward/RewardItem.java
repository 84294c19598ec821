// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk), which no registry serves.
// The reward of a watched rewarded video. The stand-in never plays one, so nothing implements it here.
package com.bytedance.msdk.api.reward;

import java.util.Map;

public interface RewardItem {
    Map<String, Object> getCustomData();
}
