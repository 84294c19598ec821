/*
 * Builds a settings-style row by inflating a layout into this RelativeLayout and filling its icon,
 * title, description, right-hand image, divider line and red dot from XML attributes. The setters
 * below change the same child views later. Attributes are read once, in the constructor, so the
 * setters work on views looked up there.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.mine;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalratec.vmnovel.R;

public class MineItemView extends RelativeLayout {
    private ImageView mRightIv;
    private TextView mDescTv;
    private ImageView mIconIv;
    private TextView mTitleTv;

    private View viewLine;
    private View vDot;

    public MineItemView(Context context) {
        this(context, null);
    }

    public MineItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so init runs once per instance whichever constructor
     * layout inflation picks.
     */
    public MineItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void showRedDot(boolean show) {
        // GONE rather than INVISIBLE, so a hidden dot takes no space in the row.
        vDot.setVisibility(show ? VISIBLE : GONE);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        // attachToRoot is true, so the layout's children become children of this view, and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.vw_settings_item, this, true);
        mIconIv = (ImageView) findViewById(R.id.iv_icon);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        vDot = findViewById(R.id.vDot);
        mRightIv = (ImageView) findViewById(R.id.iv_right);
        mDescTv = (TextView) findViewById(R.id.tv_intro);
        viewLine= findViewById(R.id.vw_line);

        if (attrs != null) {
            // The numeric indexes below are positions within this styleable array and must match
            // its attribute order.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingsItemView);

            // title
            if (typedArray.hasValue(4)) {
                String title = typedArray.getString(4);
                mTitleTv.setText(title);
            }

            // text color
            if (typedArray.hasValue(5)) {
                // The same colour goes to both title and description; an attribute set to 0 gives
                // a fully transparent colour.
                int color = typedArray.getInt(5, 0);
                mTitleTv.setTextColor(color);
                mDescTv.setTextColor(color);
            }

            // description
            if (typedArray.hasValue(0)) {
                String desc = typedArray.getString(0);
                mDescTv.setText(desc);
            }

            // icon
            if (typedArray.hasValue(1)) {
                int icon = typedArray.getResourceId(1, 0);
                mIconIv.setImageResource(icon);
            } else {
                // Only an icon-less declaration hides the icon. When attrs is null this block is
                // skipped and the icon keeps the layout's own visibility.
                mIconIv.setVisibility(GONE);
            }

            // right image
            if (typedArray.hasValue(2)) {
                int rightSrc = typedArray.getResourceId(2, 0);
                mRightIv.setImageResource(rightSrc);
            }

            // divider line
            if(typedArray.hasValue(3)){
                boolean showLine=typedArray.getBoolean(3,false);
                // An absent attribute leaves the layout's default visibility; only an explicit
                // value shows or hides the line.
                viewLine.setVisibility(showLine == true ? VISIBLE :GONE );
            }

            // Every read from the array must come before this recycle.
            typedArray.recycle();
        }
    }

    public void setDesc(String desc) {
        mDescTv.setText(desc);
    }

    public void setDescTypeface(Typeface typeface) {
        mDescTv.setTypeface(typeface);
    }

    public void setIcon(int resId) {
        mIconIv.setImageResource(resId);
    }

    public void setRightSrc(int resId) {
        mRightIv.setImageResource(resId);
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }
}
