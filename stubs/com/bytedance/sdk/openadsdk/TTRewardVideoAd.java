// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk), which no registry serves.
// A rewarded video ad. The stand-in never loads one; the app only keeps a reference of this type.
package com.bytedance.sdk.openadsdk;

public interface TTRewardVideoAd {
}
