/*
 * Factory.invoke packs a check_integrity_class into the intent. configViews reads it back and
 * fills the same dg_up_must layout that UpMustDg uses.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.upgrade

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.zalratec.vmnovel.BaseActivity
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.check_integrity_class
import kotlinx.android.synthetic.main.dg_up_must.*

/**
 * The forced upgrade as a screen of its own, for when the integrity check fails outside any dialog
 * host (LogUpUtils.getChapterInfoLog): it shows the check's intro, its only button downloads the
 * package at the check's url, and back does not leave it.
 */
class UpMustDgAt : BaseActivity() {

    companion object Factory {
        private const val DATA = "data"

        operator fun invoke(context: Context, data: check_integrity_class) {
            val intent = Intent(context, UpMustDgAt::class.java)
            // The data goes in as a Serializable extra, matching the getSerializableExtra read in
            // configViews.
            intent.putExtra(DATA, data)
            context.startActivity(intent)
        }
    }

    private var mData: check_integrity_class? = null

    override fun getLayoutId(): Int {
        return R.layout.dg_up_must
    }

    override fun configViews() {
        // This is null when the extra is absent. The intro then stays as laid out, the url is
        // empty and the force flag falls back to 1.
        mData = intent.getSerializableExtra(DATA) as check_integrity_class?
        if (!TextUtils.isEmpty(mData?.intro)) {
            tvUpMustDes.text = mData?.intro
        }
        tvUpMustUpdate.setOnClickListener {
            // The check's own is_force decides whether the progress dialog may be cancelled, and
            // only 0 allows it.
            UpgradeProgressDg(this, mData?.url ?: "", mData?.is_force ?: 1).show()
        }
    }

    override fun initDatas() {
    }

    override fun onBackPressed() {
    }

    override fun getPageName(): String {
        return "强制更新"
    }
}
