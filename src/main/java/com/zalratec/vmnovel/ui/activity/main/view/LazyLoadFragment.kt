/*
 * Two flags drive the lifecycle: isInit says the view exists, and isLoad says lazyLoad has run at
 * least once for it. Both onViewCreated and setUserVisibleHint end in isCanLoadData, so whichever
 * comes last decides what happens. onDestroyView clears both flags so that a recreated view is set
 * up again.
 */
package com.zalratec.vmnovel.ui.activity.main.view

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * A page of a pager that loads its data only when it is shown. The content is setContentView's
 * layout; initView runs once the view exists, lazyLoad each time the page becomes visible, and
 * stopLoad when a loaded page is hidden again.
 */
abstract class LazyLoadFragment : Fragment() {

    private var isInit = false
    private var isLoad = false

    abstract fun setContentView(): Int

    abstract fun initView()

    abstract fun lazyLoad()

    open fun stopLoad() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(setContentView(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        isInit = true
        isCanLoadData()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isCanLoadData()
    }

    private fun isCanLoadData() {
        // A visibility hint that arrives before the view exists is ignored; onViewCreated reads
        // the hint again once initView has run.
        if (!isInit) return
        if (userVisibleHint) {
            lazyLoad()
            isLoad = true
        } else if (isLoad) {
            // isLoad stays true after the page is hidden, so every later hide calls stopLoad
            // again.
            stopLoad()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isInit = false
        isLoad = false
    }
}
