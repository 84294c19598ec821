// Stand-in for the percent layout (com.zhy.android.percent.support.PercentLinearLayout): a
// LinearLayout whose children may give app:layout_widthPercent / app:layout_heightPercent as
// "NN%w" (of this layout's width) or "NN%h" (of its height); a bare "NN%" takes the width for
// the width and the height for the height. The two attrs are declared in
// src/main/res/values/attrs_uilibs.xml.
package com.zhy.android.percent.support;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class PercentLinearLayout extends LinearLayout {

    public PercentLinearLayout(Context context) {
        super(context);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child.getLayoutParams() instanceof LayoutParams)) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // The computed size replaces lp.width and lp.height for good, whereas the percent
            // library's helper restores the original params after layout.
            if (lp.widthPercent != null) lp.width = lp.widthPercent.of(width, height);
            if (lp.heightPercent != null) lp.height = lp.heightPercent.of(width, height);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        Percent widthPercent;
        Percent heightPercent;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            widthPercent = Percent.parse(readAttr(context, attrs, "layout_widthPercent"), false);
            heightPercent = Percent.parse(readAttr(context, attrs, "layout_heightPercent"), true);
        }

        private static String readAttr(Context context, AttributeSet attrs, String name) {
            int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
            if (id == 0) return null;
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
            try {
                return a.getString(0);
            } finally {
                a.recycle();
            }
        }
    }

    static final class Percent {
        final float value;
        final boolean ofHeight;

        private Percent(float value, boolean ofHeight) {
            this.value = value;
            this.ofHeight = ofHeight;
        }

        int of(int width, int height) {
            return (int) (value * (ofHeight ? height : width));
        }

        static Percent parse(String text, boolean heightByDefault) {
            if (text == null) return null;
            String s = text.trim();
            int mark = s.indexOf('%');
            if (mark <= 0) return null;
            String unit = s.substring(mark + 1).trim();
            // Any unit other than "h", such as the library's "sw" or "sh" for screen size, is
            // taken here as this layout's width.
            boolean ofHeight = unit.isEmpty() ? heightByDefault : unit.equals("h");
            return new Percent(Float.parseFloat(s.substring(0, mark)) / 100f, ofHeight);
        }
    }
}
