/*
 * Runs every 1000 ms on the Timer started by XsApp.startRewardTimer and decides whether to ask the
 * UI for a mandatory ad at position 19. Once timerReady is set, each tick adds one to the stored
 * foreground tick count. It then stops during an ad-free period and posts MustHideEvent when the
 * position has no ad config. Otherwise it caches the gift interval into rewardThreshold and, for a
 * non-VIP user in the foreground, posts MustShowEvent when shouldShowAds and the register-time
 * rule agree and mustShowBlocked is clear.
 */
package com.zalratec.vmnovel;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.AdInfoResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.MustHideEvent;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.MustShowEvent;
import com.zalratec.vmnovel.a0b923820dcc509autils.DateUtils;
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils;
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog;
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.UserManager;

import java.util.TimerTask;

class FreeTimeTask extends TimerTask {

    @Override
    public void run() {
        //定时
        if(!app.timerReady){
            // Nothing is counted until a start method on XsApp has set timerReady.
            return;
        }
        if (XsApp.isAppForeground) {
            // The count grows only while the app is in front and is kept in SPUtils, so it
            // survives restarts; shouldShowAds compares it with the position's read time.
            long time = SPUtils.getInstance().getLong("free_time_read", 0L);
            time ++;
            SPUtils.getInstance().put("free_time_read",time);
        }
        if(app.isFreeTime()){
            MLog.e("isFreeTime::"+app.freeExpireTime);
            return;
        }else if(FunUtils.INSTANCE.getAdBean("19") == null){   //无广告配置不展示
            // With no config for position 19, the hide event is posted on every tick.
            org.greenrobot.eventbus.EventBus.getDefault().post(new MustHideEvent());
            return;
        }
        //免广时间
        if (app.rewardThreshold == 0){
            // Loaded once per process; while the preference is empty the field stays 0 and this
            // block runs again on the next tick. A non-numeric value throws NumberFormatException
            // out of run.
            String giftTime = SPUtils.getInstance().getString("ads_gift_time_video");
            if (TextUtils.isEmpty(giftTime)) return;
            app.rewardThreshold = Integer.parseInt(giftTime);
        }
        //非VIP时倒计时
        if (XsApp.isAppForeground &&  (UserManager.INSTANCE.getUserInfo().is_vip()!= 1)) {
            // VIP status here comes from UserManager, not from XsApp.isVip.
            boolean isShow = app.shouldShowAds();
            if(isShow){
                AdInfoResp.ads_user_data value = FunUtils.INSTANCE.getAdInfoRespByPosId("19");
                if(FunUtils.INSTANCE.isHaveAdsByAdPos("19") && DateUtils.isCanShow(SPUtils.getInstance().getString("FIRST_LOGIN_TIME"),value.getRegister_time()) ){
                    if(!XsApp.getInstance().mustShowBlocked)
                        org.greenrobot.eventbus.EventBus.getDefault().post(new MustShowEvent());
                }
            }
            MLog.e("是否显示广告::"+isShow,"showAdsRewardTimer:"+app.rewardThreshold);
        }
    }

    // Field reference to the enclosing XsApp instance
    final XsApp app;

    FreeTimeTask(XsApp app) {
        this.app = app;
    }
}
