/*
 * Shows a search screen's "hot search" block in a RecyclerView: one header row followed by up to
 * six recommended books, on a six-column grid that the constructor installs on the RecyclerView it
 * is given. setHotData rebuilds both sections in the XList store and refreshes the whole list.
 * getItemCount, getItemViewType and onBindViewHolder all read that same store by position.
 * onCreateViewHolder picks one of three row layouts for hot entries from the dark-theme flag and a
 * search template setting, while the header always uses TitleVH. Tapping a book row logs a
 * statistics event, hides the keyboard, adds the name to the SearchAt history and opens the detail
 * screen, and tapping the header asks the listener to refresh the hot list.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.search;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.zalratec.vmnovel.R;
import com.zalratec.vmnovel.Statistics;
import com.zalratec.vmnovel.XsApp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.WordsResp;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailAt;
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils;
import com.zalratec.vmnovel.a0b923820dcc509autils.LogUpUtils;
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog;
import com.zalratec.vmnovel.a0b923820dcc509autils.XList;
import com.zalratec.vmnovel.a0b923820dcc509autils.imgloader.ImgLoader;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdp extends RecyclerView.Adapter<SearchHistoryAdp.BaseVH> {
    /**
     * Holds one list per view type: setHotData fills the TYPE_HOT_TITLE list with a single
     * placeholder and the TYPE_HOT_DATA list with WordBean entries, and size, getType and get look
     * rows up by position across both lists.
     */
    private final XList mData = new XList();
    /**
     * These view type ids are also the section keys in mData, so getItemViewType returns them
     * unchanged and onCreateViewHolder switches on them.
     */
    private static final int TYPE_HOT_TITLE = 1;
    private static final int TYPE_HOT_DATA = 2;
    private Context mContext;
    private LayoutInflater mLayoutInflater;


    public SearchHistoryAdp(Context cx, RecyclerView rv) {
        this.mContext = cx;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        // Both sections start empty, so the list shows nothing until setHotData supplies words.
        this.mData.replace(TYPE_HOT_TITLE, new ArrayList<>());
        this.mData.replace(TYPE_HOT_DATA, new ArrayList<>());

        // Six columns divide evenly into rows of either two or three hot entries.
        int mSpanCount = 6;


        GridLayoutManager gridLayoutManager = new GridLayoutManager(cx, mSpanCount);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // Hot entries take 2 of 6 columns in the dark theme (three per row, matching the
                // three items setHotData keeps) and 3 columns otherwise (two per row, so six items
                // fill three rows). Every other type, the header included, spans the full row.
                if (getItemViewType(position) == TYPE_HOT_DATA) {
                    return
                            FunUtils.INSTANCE.isDarkTheme() ?  2 : 3;
                } else {
                    return  6;
                }
            }
        });


        // Only the layout manager is set here; the constructor does not attach this adapter to rv.
        rv.setLayoutManager(gridLayoutManager);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.getType(position);
    }

    /**
     * Null or empty input clears both sections, so the header goes away along with the data.
     * Otherwise the header gets exactly one row and the entries are trimmed by theme. In the dark
     * theme, more than three words yield three consecutive words starting at randomIndex(size -
     * 2): ten words call randomIndex(8), and a result of 4 keeps indices 4 to 6. Three or fewer
     * are kept as given. Otherwise the first six are kept, so nine words become indices 0 to 5.
     */
    public void setHotData(List<WordsResp.WordBean> hotData) {

        boolean isAvailable = hotData != null && hotData.size() != 0;
        if (isAvailable) {
            List<Object> hotList = new ArrayList<>();


            // TitleVH never reads this placeholder; it only makes the title section count as one
            // row.
            hotList.add(new Object());
            mData.replace(TYPE_HOT_TITLE, hotList);

        if(FunUtils.INSTANCE.isDarkTheme())
        {
            if (hotData.size()>3) {
                int randomindex = FunUtils.INSTANCE.randomIndex(hotData.size() - 2);

                // subList returns a view over the caller's hotData list, not a copy.
                mData.replace(TYPE_HOT_DATA, hotData.subList(randomindex, randomindex + 3));
            } else {
                mData.replace(TYPE_HOT_DATA, hotData);
            }
        }else {
            if (hotData.size()>6) {
                mData.replace(TYPE_HOT_DATA, hotData.subList(0, 6));
            } else {
                mData.replace(TYPE_HOT_DATA, hotData);
            }
        }

        } else {
            mData.clear(TYPE_HOT_TITLE);
            mData.clear(TYPE_HOT_DATA);
        }

        // The whole list is refreshed on every call, even when both sections were already empty.
        notifyDataSetChanged();
    }

    /**
     * Item clicks only check this listener for non-null and then act on SearchAt directly; only
     * the header click calls a listener method.
     */
    public OnSearchEventListener mOnSearchEventListener;

    public void setOnSearchEventListener(OnSearchEventListener mOnSearchEventListener) {
        this.mOnSearchEventListener = mOnSearchEventListener;
    }

    @Override
    public void onBindViewHolder(BaseVH holder, int position) {
        holder.bindData(mData.get(position), position);
    }

    @Override
    public BaseVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // In the dark theme, hot entries get BookVH. Otherwise a search template value of "5"
        // selects HotBookVH, and any other value selects ContentVH.
        switch (viewType) {
            case TYPE_HOT_TITLE:
                return new TitleVH(mLayoutInflater.inflate(R.layout.it_search_title, parent, false));
            case TYPE_HOT_DATA:
                if(FunUtils.INSTANCE.isDarkTheme())
                {
                    return new BookVH(mLayoutInflater.inflate(R.layout.it_book_search_4, parent, false));
                }
                else {
                    if (FunUtils.INSTANCE.getTmp_search().equals("5")) {

                        MLog.e("=========>>>>");
                        return new HotBookVH(mLayoutInflater.inflate(R.layout.it_search_hot_5, parent, false));
                    }
                    return new ContentVH(mLayoutInflater.inflate(R.layout.it_search, parent, false));
                }
        }
        return null;
    }

    /**
     * Common base, so onBindViewHolder can pass each row its mData entry without knowing the
     * concrete holder class.
     */
    abstract class BaseVH extends RecyclerView.ViewHolder {
        public BaseVH(View itemView) {
            super(itemView);
        }

        abstract void bindData(Object data, int position);
    }

    class HotBookVH extends BaseVH implements View.OnClickListener {

        TextView tv_name;
        ImageView img_hot;

        WordsResp.WordBean mItemData;

        public HotBookVH(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            img_hot = (ImageView) itemView.findViewById(R.id.img_hot);
            itemView.setOnClickListener(this);
        }

        @Override
        void bindData(Object data, int position) {
            if (data == null) {
                return;
            }

            mItemData = (WordsResp.WordBean) data;
            int viewType = getItemViewType();
            if (viewType == TYPE_HOT_DATA) {

                // position is the adapter position from onBindViewHolder, not an index into the
                // hot list. Positions 1 to 6 get rank badges 1 to 6 and any other position gets a
                // transparent image, so with the header at position 0 the first hot word shows
                // badge 1.
                if (position == 1) {
                    img_hot.setImageResource(R.drawable.ic_search_top1);
                } else if (position == 2) {
                    img_hot.setImageResource(R.drawable.ic_search_top2);
                } else if (position == 3) {
                    img_hot.setImageResource(R.drawable.ic_search_top3);
                } else if (position == 4) {
                    img_hot.setImageResource(R.drawable.ic_search_top4);
                } else if (position == 5) {
                    img_hot.setImageResource(R.drawable.ic_search_top5);
                } else if (position == 6) {
                    img_hot.setImageResource(R.drawable.ic_search_top6);
                } else {
                    img_hot.setImageResource(R.color.transparent);
                }

                tv_name.setText(mItemData.getBook_name());
            }
        }

        @Override
        public void onClick(View v) {
            if (mOnSearchEventListener != null) {
                XsApp.getInstance().onEventWithLabel(Statistics.SEARCH_KEYWORD, mItemData.getBook_name());//热搜词
                KeyboardUtils.hideSoftInput((SearchAt) mContext);
                ((SearchAt) mContext).joinHistory(mItemData.getBook_name());
                DetailAt.Companion.invoke(mContext, mItemData.getBook_id(), LogUpUtils.Factory.getLOG_SEARCH_HOT());
            }
        }
    }

    class ContentVH extends BaseVH implements View.OnClickListener {

        TextView tv_name;
        TextView tv_author;
        TextView tv_book_status;
        TextView tv_book_catename;
        ImageView img_book_cover;
        ImageView img_top;
        ImageView img_hot;

        WordsResp.WordBean mItemData;

        public ContentVH(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_author = (TextView) itemView.findViewById(R.id.tv_author);
            tv_book_status = (TextView) itemView.findViewById(com.tool.xiaoshugexs.R.id.tv_book_status);
            tv_book_catename = (TextView) itemView.findViewById(com.tool.xiaoshugexs.R.id.tv_book_catename);
            img_book_cover = (ImageView) itemView.findViewById(com.tool.xiaoshugexs.R.id.img_book_cover);
            img_top = (ImageView) itemView.findViewById(R.id.img_top);
            img_hot = (ImageView) itemView.findViewById(R.id.img_hot);
            itemView.setOnClickListener(this);
        }

        @Override
        void bindData(Object data, int position) {
            if (data == null) {
                return;
            }

            mItemData = (WordsResp.WordBean) data;
            int viewType = getItemViewType();
            if (viewType == TYPE_HOT_DATA) {

                if (position == 1) {
                    img_top.setImageResource(R.drawable.ic_search_top1);
                } else if (position == 2) {
                    img_top.setImageResource(R.drawable.ic_search_top2);
                } else if (position == 3) {
                    img_top.setImageResource(R.drawable.ic_search_top3);
                } else if (position == 4) {
                    img_top.setImageResource(R.drawable.ic_search_top4);
                } else if (position == 5) {
                    img_top.setImageResource(R.drawable.ic_search_top5);
                } else if (position == 6) {
                    img_top.setImageResource(R.drawable.ic_search_top6);
                } else {
                    img_top.setImageResource(R.color.transparent);
                }


                // Only position 1 gets the extra hot marker; every other row clears it, so a
                // recycled holder keeps no marker from an earlier bind.
                if (position == 1) {
                    img_hot.setImageResource(R.drawable.ic_search_hot);
                } else {
                    img_hot.setImageResource(R.color.transparent);
                }

                tv_name.setText(mItemData.getBook_name());
                tv_author.setText(mItemData.getAuthor_name());
                tv_book_catename.setText(mItemData.getCategory_name());

                // A book_is_action of 1 shows the "finished" label, and any other value shows the
                // "ongoing" label.
                String finish = mItemData.getBook_is_action()==1 ? "完结" : "连载";
                tv_book_status.setText(finish);

                ImgLoader.INSTANCE.loadBookCover(img_book_cover, mItemData.getBook_cover(), 0);
            }
        }

        @Override
        public void onClick(View v) {
            if (mOnSearchEventListener != null) {
                XsApp.getInstance().onEventWithLabel(Statistics.SEARCH_KEYWORD, mItemData.getBook_name());//热搜词
                KeyboardUtils.hideSoftInput((SearchAt) mContext);
                ((SearchAt) mContext).joinHistory(mItemData.getBook_name());
                DetailAt.Companion.invoke(mContext, mItemData.getBook_id(), LogUpUtils.Factory.getLOG_SEARCH_HOT());
            }
        }
    }



    /**
     * Dark-theme hot row: shows only the name, author and cover, with no rank badge, whatever the
     * position.
     */
    class BookVH extends BaseVH implements View.OnClickListener {

        TextView tvName;
        TextView tvAuthor;
        ImageView ivImg;
        WordsResp.WordBean mItemData;

        public BookVH(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvAuthor = (TextView) itemView.findViewById(R.id.tvAuthor);
            ivImg = (ImageView) itemView.findViewById(com.tool.xiaoshugexs.R.id.ivImg);
            itemView.setOnClickListener(this);
        }

        @Override
        void bindData(Object data, int position) {
            mItemData = (WordsResp.WordBean) data;
            tvName.setText(mItemData.getBook_name());
            tvAuthor.setText(mItemData.getAuthor_name());
            ImgLoader.INSTANCE.loadBookCover(ivImg, mItemData.getBook_cover(), 0);
        }

        @Override
        public void onClick(View v) {
            if (mOnSearchEventListener != null) {

                XsApp.getInstance().onEventWithLabel(Statistics.SEARCH_KEYWORD, mItemData.getBook_name());//热搜词
                KeyboardUtils.hideSoftInput((SearchAt) mContext);
                ((SearchAt) mContext).joinHistory(mItemData.getBook_name());
                DetailAt.Companion.invoke(mContext, mItemData.getBook_id(), LogUpUtils.Factory.getLOG_SEARCH_HOT());
            }
        }
    }

    class TitleVH extends BaseVH implements View.OnClickListener {

        TextView mTitleTv;
        ImageView mTitleIv;

        public TitleVH(View itemView) {
            super(itemView);
            mTitleTv = (TextView) itemView.findViewById(com.tool.xiaoshugexs.R.id.tv_search_item_title);
            mTitleIv = (ImageView) itemView.findViewById(com.tool.xiaoshugexs.R.id.iv_search_item_title);
            mTitleIv.setOnClickListener(this);
        }

        @Override
        void bindData(Object data, int position) {
            int viewType = getItemViewType();
            if (viewType == TYPE_HOT_TITLE) {
                mTitleIv.setVisibility(View.GONE);
                mTitleIv.setImageResource(R.drawable.ic_detail_change);
                mTitleTv.setText("热门搜索");
            }
        }

        @Override
        public void onClick(View v) {
            // Only the header type reacts, and only when a listener is set: it requests a refresh
            // of the hot words and animates the icon through changeDataAnim.
            int viewType = getItemViewType();
            if (viewType == TYPE_HOT_TITLE) {
                if (mOnSearchEventListener != null) {
                    mOnSearchEventListener.onRefreshHotSearch();
                    FunUtils.INSTANCE.changeDataAnim(mTitleIv);
                }
            }
        }
    }
}
