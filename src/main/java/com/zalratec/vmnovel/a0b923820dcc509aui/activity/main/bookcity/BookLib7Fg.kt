/*
 * Library tab fragment that links a row of icons to search and classify/rank screens, and fills a
 * search hint with a hot word. When the activity is created, it first reads cached hot words from
 * PrefsManager and shows one picked at random in tvWordDetail. It then registers the click
 * handlers. The fragment handles the icon clicks itself by comparing the clicked view against each
 * icon it looks up.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.WordsResp
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.classify.ClassifyRankAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.search.SearchAt
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager

class BookLib7Fg : Fragment(), View.OnClickListener {
    /**
     * Filled only from the cached search-hot result, and stays null when nothing is cached.
     */
    var hotWords: List<WordsResp.WordBean>? = null
    /**
     * Book name shown in tvWordDetail. It stays null when the cached list is missing or empty, so
     * tapping the hint then opens plain search.
     */
    var randomWord: String? = null
    private fun initView(){
        view!!.findViewById<ImageView>(R.id.shuku_sousuo).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.shuku_paihang).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.shuku_fenlei).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.shuku_xinshu).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.shuku_wanjie).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.tvWordSearch).setOnClickListener(this)

        // A non-empty word opens search with that word and isHint set. Otherwise search opens with
        // no word.
        view!!.findViewById<TextView>(R.id.tvWordDetail).setOnClickListener {
            if(!TextUtils.isEmpty(randomWord)){
                randomWord?.let { it1 -> SearchAt.invoke(it.context, it1, isHint = true) }
            }else{
                SearchAt.invoke(it.context)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so view!! is non-null here. Hot words load before the listeners
        // are attached.
        loadHotWords()
        initView()

    }

    override fun onClick(p0: View?) {
        if(p0==null) return
        // Both the search icon and tvWordSearch open the same search screen. Each other icon
        // passes its own code to ClassifyRankAt.
        if(p0==view!!.findViewById<ImageView>(R.id.shuku_sousuo)  || p0==view!!.findViewById<ImageView>(R.id.tvWordSearch) ){
            SearchAt.invoke(p0.context)
        }else if(p0==view!!.findViewById<ImageView>(R.id.shuku_paihang)){
            ClassifyRankAt.invoke(p0.context, 2)
        }else if(p0==view!!.findViewById<ImageView>(R.id.shuku_fenlei)){
            ClassifyRankAt.invoke(p0.context, 1)
        }else if(p0==view!!.findViewById<ImageView>(R.id.shuku_xinshu)){
            ClassifyRankAt.invoke(p0.context, 4)
        }else if(p0==view!!.findViewById<ImageView>(R.id.shuku_wanjie)){
            ClassifyRankAt.invoke(p0.context, 3)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.vw_book_lib7, container, false)

    private fun loadHotWords() {
        val hotResp = PrefsManager.getSearchHots()
        if(hotResp!=null){
            val result = hotResp.result
            if(result!=null){
                hotWords = result

                // An empty list leaves randomWord and the hint text unchanged.
                // FunUtils.randomIndex chooses the position from the list size.
                hotWords?.takeIf { it.isNotEmpty() }?.let {
                    randomWord = it[FunUtils.randomIndex(it.size)].book_name
                    view!!.findViewById<TextView>(R.id.tvWordDetail).text = randomWord
                }
            }
        }
    }
}
