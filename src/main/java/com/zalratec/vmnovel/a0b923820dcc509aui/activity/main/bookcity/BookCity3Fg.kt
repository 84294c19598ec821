/*
 * Shows a book-city screen that switches between two item lists keyed by sex value 1 and 2. When
 * channelBeanList emits non-null data, two item fragments are created and added into flContainer,
 * showing the one that matches the stored category sex. Null data shows the no-network layout,
 * whose button calls loadData again. A bus subscription then toggles between the two fragments
 * whenever a sex-change event arrives, and it is disposed with the view.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.FragmentUtils
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.SexUpdateView
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.vw_book_city_3.*

import me.goldze.mvvmhabit.bus.RxBus

class BookCity3Fg : BookCityBaseFg() {

    /**
     * The item fragment reads its list from the "position" and "sex" arguments; sex defaults to 0
     * when omitted.
     */
    private fun createFragment(position: Int,sex:Int = 0): BookCityItemFg {
        val f1 = BookCityItemFg()
        val args1 = Bundle()
        args1.putInt("position", position)
        args1.putInt("sex", sex)
        f1.setArguments(args1)
        return f1;
    }

    var fragment: BookCityItemFg? = null
    var rxBus: Disposable? = null
    private val fragments: MutableList<BookCityItemFg> = mutableListOf()

    private fun initView() {
        channelBeanList.observe(viewLifecycleOwner) {
            if (it != null) {
                // List order matters: index 0 holds sex 1 and index 1 holds sex 2, which the index
                // choice below and the showHide calls depend on.
                fragments.add(createFragment(0, 1))
                fragments.add(createFragment(0, 2))
                val sex = PrefsManager.getCateSex()
                // For example, a stored sex of 2 shows the second fragment, while 1 or any other
                // value shows the first.
                val index = if (sex == 2) 1 else 0
                FragmentUtils.add(fragmentManager!!, fragments, flContainer.id, index)
            }
            noNetLayout.visibility = if (it == null) View.VISIBLE else View.GONE
        }
        tvbutton.setOnClickListener { loadData() }
        loadData()
        // The event payload is ignored; the stored sex is read again on the main thread, so 1
        // shows index 0 and anything else shows index 1.
        rxBus = RxBus.getDefault().toObservable(SexUpdateView::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe { outputEventArgs ->
                    //控制男女频
                    if (PrefsManager.getCateSex() == 1)
                        FragmentUtils.showHide(0, fragments)
                    else
                        FragmentUtils.showHide(1, fragments)
                }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        // Disposing here stops sex events from reaching fragments after the view is gone.
        rxBus?.dispose()
        rxBus = null
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.vw_book_city_3, container, false);
    }
}
