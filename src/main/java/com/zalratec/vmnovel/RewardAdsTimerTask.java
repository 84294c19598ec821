/*
 * Runs every 1000 ms on the Timer from XsApp.startFreeTimer and advances the reward-ad counter
 * stored under reward_ads_timer. Once timerReady is set and the gift interval is cached in
 * rewardThreshold, each foreground tick reads the stored count. It posts MustShowEvent when the
 * count has reached the threshold and writes back the count plus one.
 */
package com.zalratec.vmnovel;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.MustShowEvent;
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog;

import java.util.TimerTask;

class RewardAdsTimerTask extends TimerTask {

    @Override
    public void run() {

        //定时
        if(!app.timerReady){
            return;
        }else if (app.rewardThreshold == 0){
            // Lazily caches the gift interval; while it is missing the tick does nothing.
            String giftTime = SPUtils.getInstance().getString("ads_gift_time_video");
            if (TextUtils.isEmpty(giftTime)) return;
            app.rewardThreshold = Integer.parseInt(giftTime);
        }
        String value = SPUtils.getInstance().getString("reward_ads_timer");
        // The task never creates this key; counting starts only after a value has been stored.
        if(TextUtils.isEmpty(value)){
            return;
        }
        if (XsApp.isAppForeground) {
            app.rewardAdsCount =  Integer.parseInt(SPUtils.getInstance().getString("reward_ads_timer"));
            // Example: threshold 300 and stored 300 posts the event and stores 301; the count
            // keeps rising, so the event repeats on every tick until the key is reset.
            if (app.rewardAdsCount >= app.rewardThreshold) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new MustShowEvent());
            }
            MLog.e("倒计时==："+app.rewardAdsCount);
            String times = ""+(app.rewardAdsCount + 1);
            SPUtils.getInstance().put("reward_ads_timer",times);
        }
    }

    // Field reference to the enclosing XsApp instance
    final XsApp app;

    RewardAdsTimerTask(XsApp app) {
        this.app = app;
    }
}
