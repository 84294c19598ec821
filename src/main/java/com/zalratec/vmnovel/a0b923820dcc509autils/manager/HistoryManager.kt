package com.zalratec.vmnovel.a0b923820dcc509autils.manager

import com.zalratec.vmnovel.a0b923820dcc509adata.entity.History

/**
 * The books the user has read, kept by PrefsManager, the latest first.
 */
object HistoryManager {

    private const val KEY_HISTORY = "read_history"

    fun getAll(): List<History> = PrefsManager.getObject<MutableList<History>>(KEY_HISTORY) ?: ArrayList()

    fun deleteAll() {
        PrefsManager.putObject(KEY_HISTORY, null)
    }
}
