// Stand-in for the GDT (Tencent Youlianghui) ad SDK (com.qq.e), which no registry serves.
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onNoAD(AdError error);
}
