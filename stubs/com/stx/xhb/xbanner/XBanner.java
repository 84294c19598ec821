// Stand-in for XBanner (com.stx.xhb.xbanner.XBanner): a ViewPager of pages inflated from one
// layout per model, filled by the XBannerAdapter, with dots for the current page, a page click
// listener and (when allowed) paging on by itself every five seconds.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends RelativeLayout {
    private static final long AUTO_PLAY_INTERVAL = 5000;

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private final ViewPager viewPager;
    private final LinearLayout pointLayout;
    private final List<Object> models = new ArrayList<>();
    private int layoutResId;
    private boolean autoPlayAble = true;
    private XBannerAdapter bannerAdapter;
    private OnItemClickListener itemClickListener;

    /**
     * The library pauses auto paging while the banner is touched and loops past the last page
     * without a jump back. Here the timer keeps running under a finger, and the pager animates
     * back from the last page to the first.
     */
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (models.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % models.size());
            }
            postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointLayout = new LinearLayout(context);
        pointLayout.setGravity(Gravity.CENTER);
        LayoutParams pointParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        pointParams.addRule(ALIGN_PARENT_BOTTOM);
        int padding = dp(8);
        pointLayout.setPadding(padding, padding, padding, padding);
        addView(pointLayout, pointParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePoints(position);
            }
        });
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
        restartAutoPlay();
    }

    public void setBannerData(int layoutResId, List<?> models) {
        this.layoutResId = layoutResId;
        this.models.clear();
        this.models.addAll(models);
        viewPager.setAdapter(new BannerPagerAdapter());
        buildPoints();
        updatePoints(0);
        restartAutoPlay();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void loadImage(XBannerAdapter adapter) {
        bannerAdapter = adapter;
        if (viewPager.getAdapter() != null) viewPager.getAdapter().notifyDataSetChanged();
    }

    private void restartAutoPlay() {
        removeCallbacks(autoPlay);
        if (autoPlayAble && models.size() > 1 && isAttachedToWindow()) {
            postDelayed(autoPlay, AUTO_PLAY_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    private void buildPoints() {
        pointLayout.removeAllViews();
        if (models.size() < 2) return;
        for (int i = 0; i < models.size(); i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = params.rightMargin = dp(3);
            pointLayout.addView(point, params);
        }
    }

    private void updatePoints(int selected) {
        for (int i = 0; i < pointLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? 0xffffffff : 0x80ffffff);
            pointLayout.getChildAt(i).setBackground(dot);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final View page = LayoutInflater.from(getContext()).inflate(layoutResId, container, false);
            final Object model = models.get(position);
            if (bannerAdapter != null) bannerAdapter.loadBanner(XBanner.this, model, page, position);
            page.setOnClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onItemClick(XBanner.this, model, v, position);
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
