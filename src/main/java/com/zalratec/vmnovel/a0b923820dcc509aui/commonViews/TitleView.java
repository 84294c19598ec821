package com.zalratec.vmnovel.a0b923820dcc509aui.commonViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalratec.vmnovel.R;

/**
 * A screen's title bar: a back button (with an optional text beside it) on the left, the title in
 * the middle and an optional text action on the right; the TitleView attributes set the title and
 * the right text.
 */
public class TitleView extends RelativeLayout {

    public interface OnClickLeftListener {
        void onClick();
    }

    public interface OnClickRightListener {
        void onClick();
    }

    private final ImageView mLeftIv;
    private final TextView mLeftTv;
    private final TextView mTitleTv;
    private final TextView mRightTv;
    private final View mLine;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

        LinearLayout left = new LinearLayout(context);
        left.setGravity(Gravity.CENTER_VERTICAL);
        left.setPadding(padding, 0, padding, 0);
        mLeftIv = new ImageView(context);
        mLeftIv.setImageResource(R.drawable.ic_back);
        left.addView(mLeftIv);
        mLeftTv = new TextView(context);
        mLeftTv.setVisibility(GONE);
        left.addView(mLeftTv);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(left, leftParams);

        mTitleTv = new TextView(context);
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleTv.setTextColor(getResources().getColor(R.color.common_h1));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mTitleTv, titleParams);

        mRightTv = new TextView(context);
        mRightTv.setGravity(Gravity.CENTER_VERTICAL);
        mRightTv.setPadding(padding, 0, padding, 0);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(mRightTv, rightParams);

        mLine = new View(context);
        mLine.setBackgroundResource(R.color.common_divider);
        mLine.setVisibility(GONE);
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lineParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mLine, lineParams);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
            mTitleTv.setText(typedArray.getString(R.styleable.TitleView_title));
            mRightTv.setText(typedArray.getString(R.styleable.TitleView_rightText));
            typedArray.recycle();
        }
    }

    public void setOnClickLeftListener(final OnClickLeftListener listener) {
        ((View) mLeftIv.getParent()).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }

    public void setOnClickRightListener(final OnClickRightListener listener) {
        mRightTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }

    public void setLeftSrc(int resId) {
        mLeftIv.setImageResource(resId);
    }

    public void setLeftSrcVisiable(boolean visible) {
        mLeftIv.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Shows a text beside the back button. */
    public void setNewLeftContent(String content) {
        mLeftTv.setText(content);
        mLeftTv.setVisibility(VISIBLE);
    }

    /** The title's text view. */
    public TextView getContentView() {
        return mTitleTv;
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    public void setTitleTex(String title) {
        setTitle(title);
    }

    public void setTitleTextColor(int color) {
        mTitleTv.setTextColor(color);
    }

    /** Shows or hides the divider under the bar. */
    public void setShowLine(boolean show) {
        mLine.setVisibility(show ? VISIBLE : GONE);
    }

    public boolean getShowLine() {
        return mLine.getVisibility() == VISIBLE;
    }

    /** Sets the text of the action on the right. */
    public void setRightContent(String content) {
        mRightTv.setText(content);
    }

    public void setRightTextColor(int color) {
        mRightTv.setTextColor(color);
    }

    /**
     * One bar high (48dp) unless the layout gives an exact height: with a wrap_content height the
     * bottom line and the centred title would stretch the bar over the whole screen below it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (48 * getResources().getDisplayMetrics().density), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
