/*
 * The dialog is filled from an UpgradeBean. Its intro, when present, replaces the layout's
 * description, and its url is handed to UpgradeProgressDg.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.upgrade

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.setDimmedContent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.UpgradeBean
import kotlinx.android.synthetic.main.dg_up_must.*

/**
 * A forced upgrade: the app cannot be used until the new version is installed. Its only button
 * starts the download; neither back nor a tap outside closes it, and it stays under the
 * download's own dialog.
 */
class UpMustDg(context: Context, val data: UpgradeBean) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDimmedContent(R.layout.dg_up_must, 0.6f)
        setCancelable(false)

        // An empty or null intro keeps the description from the layout.
        if (!TextUtils.isEmpty(data.intro)) {
            tvUpMustDes.text = data.intro
        }
        tvUpMustUpdate.setOnClickListener {
            // Force flag 1 makes the progress dialog uncancelable too, and each tap opens a new
            // one.
            UpgradeProgressDg(context, data.url, 1).show()
        }
    }
}
