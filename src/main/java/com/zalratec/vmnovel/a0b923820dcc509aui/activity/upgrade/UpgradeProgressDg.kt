/*
 * The dialog talks to UpgradeService only through EventBus. onCreate starts the service with the
 * url, and progress and failure events come back on the main thread. The subscription lasts from
 * onCreate to dismiss, and a back press also ends in dismiss, so every way out unregisters.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.upgrade

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.setDimmedContent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.UpgradeDownloadEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.UpgradeFailEvent
import com.zalratec.vmnovel.a0b923820dcc509aui.service.UpgradeService
import kotlinx.android.synthetic.main.dg_upgrade_progress.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Starts the download of the new version in UpgradeService and shows how far it has come. A
 * forced upgrade (isForce 1) cannot be closed; otherwise the dialog may be closed while the
 * download goes on, and it closes itself when the download is complete. A failed download
 * closes it.
 */
class UpgradeProgressDg(context: Context, val url: String, val isForce: Int) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before the download starts so that no progress is missed; dismiss
        // unregisters it.
        EventBus.getDefault().register(this)
        super.onCreate(savedInstanceState)
        setDimmedContent(R.layout.dg_upgrade_progress, 0.4f)
        setCanceledOnTouchOutside(false)
        // Only isForce 0 is cancelable; 1 or any other value blocks back.
        setCancelable(isForce == 0)

        UpgradeService.invoke(context, url)
    }

    override fun dismiss() {
        EventBus.getDefault().unregister(this)
        super.dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveProgress(event: UpgradeDownloadEvent) {
        // The event's progress is a percentage, so 42 shows as 42%.
        pbUpgrade.progress = event.progress
        tvUpgradeProgress.text = "${event.progress}%"
        // The installer opens on its own once the file is complete; a forced upgrade keeps the
        // dialog up so the old version cannot be used.
        if (event.progress >= 100 && isForce == 0) {
            dismiss()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFail(event: UpgradeFailEvent) {
        // A failure closes the dialog even for a forced upgrade, while the screen that opened it
        // stays for another tap.
        dismiss()
    }
}
