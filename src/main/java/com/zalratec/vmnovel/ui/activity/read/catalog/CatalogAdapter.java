/*
 * Keeps its own list filled by setData, the book id used to find cached files and purchases, and
 * the chapter being read. setCurrentChapter redraws only the rows whose look changes, and
 * getCurrentPostion gives the row to scroll to. A tap on a row dismisses the CatalogDg the adapter
 * was built with, then reports the chapter number to the listener set through
 * setOnChapterClickListener.
 */
package com.zalratec.vmnovel.ui.activity.read.catalog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalratec.vmnovel.R;
import com.zalratec.vmnovel.XsApp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookCatalogs;
import com.zalratec.vmnovel.a0b923820dcc509autils.FileUtils;
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils;
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the reader's catalog (CatalogDg): one a chapter, the chapter read in the primary
 * colour, a lock on chapters not yet readable. A tap closes the dialog and goes to the chapter.
 * Chapters count from 1, rows from 0.
 */
public class CatalogAdapter extends RecyclerView.Adapter<CatalogAdapter.VH> {

    public interface OnChapterClickListener {
        void onChapterClick(int chapter);
    }

    private final Context mContext;
    private final CatalogDg mDialog;
    private final LayoutInflater mInflater;
    private final List<BookCatalogs.BookCatalog> mDatas = new ArrayList<>();
    private int mBookId;
    /**
     * Starts at 1, so the first row is marked until the reader reports otherwise.
     */
    private int currentChapter = 1;
    private OnChapterClickListener mListener;

    public CatalogAdapter(Context context, CatalogDg dialog) {
        mContext = context;
        mDialog = dialog;
        mInflater = LayoutInflater.from(context);
    }

    public void setData(int bookId, List<BookCatalogs.BookCatalog> list) {
        mBookId = bookId;
        // The rows are copied into the adapter's own list, so later changes to the caller's list
        // are not seen; a null list leaves no rows.
        mDatas.clear();
        if (list != null) mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnChapterClickListener(OnChapterClickListener listener) {
        mListener = listener;
    }

    public int getCurrentChapter() {
        return currentChapter;
    }

    /** Redraws the row left and the row now read. */
    public void setCurrentChapter(int chapter) {
        int old = currentChapter;
        currentChapter = chapter;
        // Example: going from chapter 3 to 5 redraws rows 2 and 4. Each index is checked against
        // the list, so a chapter below 1 or past the last row updates the value without redrawing
        // anything.
        if (old - 1 >= 0 && old - 1 < mDatas.size()) notifyItemChanged(old - 1);
        if (chapter - 1 >= 0 && chapter - 1 < mDatas.size()) notifyItemChanged(chapter - 1);
    }

    /** The row of the chapter read. */
    public int getCurrentPostion() {
        // Example: chapter 5 of 40 gives row 4, while chapter 0 or 41 gives row 0.
        if (currentChapter - 1 < 0 || currentChapter - 1 >= mDatas.size()) return 0;
        return currentChapter - 1;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(mInflater.inflate(R.layout.it_read_catalog, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        BookCatalogs.BookCatalog catalog = mDatas.get(position);
        holder.name.setText(catalog.chapter_name);
        int color;
        // Colour order: the chapter being read wins, then night mode or the dark theme for every
        // other row, then cached versus not cached. In night mode, caching makes no difference to
        // the colour.
        if (position == currentChapter - 1) {
            color = R.color.colorPrimary;
        } else if (PrefsManager.INSTANCE.isNightModel() || FunUtils.INSTANCE.isDarkTheme()) {
            color = R.color.chapter_content_night;
        } else if (FileUtils.getChapterPath(mBookId, position + 1).isFile()) {
            // Chapters already cached read darker than those still on the server.
            color = R.color.common_h1;
        } else {
            color = R.color._A9A9A9;
        }
        holder.name.setTextColor(ContextCompat.getColor(mContext, color));
        // A row is locked only if the chapter is not free, the user is not VIP and the chapter was
        // not bought; BaseReadView's canRead uses the same rule.
        boolean locked = catalog.is_free != 1 && !XsApp.isVip && !FunUtils.INSTANCE.isBuyThisChapter(mBookId, catalog._id);
        holder.lock.setVisibility(locked ? View.VISIBLE : View.GONE);
    }

    class VH extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView name;
        final ImageView lock;

        VH(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvTocItem);
            lock = itemView.findViewById(R.id.ivLock);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION comes when the row is no longer bound to data, for example while the
            // list is changing.
            if (position == RecyclerView.NO_POSITION) return;
            // The dialog is dismissed first, then the listener gets the row plus one; without a
            // listener, the tap only closes the dialog.
            mDialog.dismiss();
            if (mListener != null) mListener.onChapterClick(position + 1);
        }
    }
}
