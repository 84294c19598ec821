/*
 * Builds a BaseRepository on the first getInstance call and returns that same object afterwards,
 * checking the field again under a lock on the class before creating it.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.network

import me.goldze.mvvmhabit.base.BaseModel

class BaseRepository : BaseModel() {

    private lateinit var instance: BaseRepository

    fun getInstance(): BaseRepository {
        if (!::instance.isInitialized) {
            synchronized(BaseRepository::class.java) {
                if (!::instance.isInitialized) {
                    instance = BaseRepository()
                }
            }
        }
        return instance
    }

}
