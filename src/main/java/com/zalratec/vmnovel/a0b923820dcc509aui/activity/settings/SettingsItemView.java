/*
 * Builds a settings row that inflates vw_settings_item into itself, then applies any XML
 * attributes to its left icon, title, description, right-hand image and divider. All three
 * constructors lead to init, so rows created in code without attributes keep the layout's
 * defaults. Public setters change the text, images and visibility afterward.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.settings;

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

public class SettingsItemView extends RelativeLayout {
    private ImageView imageViewIcon;
    private TextView textViewTitle;
    private TextView textViewDesc;
    private ImageView imageViewRight;
    private View viewTip;
    private View viewLine;

    public SettingsItemView(Context context) {
        this(context, null);
    }

    public SettingsItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingsItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.vw_settings_item, this, true);

        imageViewIcon = (ImageView) findViewById(R.id.iv_icon);
        textViewTitle = (TextView) findViewById(R.id.tv_title);
        imageViewRight = (ImageView) findViewById(R.id.iv_right);
        textViewDesc = (TextView) findViewById(R.id.tv_intro);
        viewTip = (View) findViewById(R.id.vw_tip);
        viewLine = (View) findViewById(R.id.vw_line);
        // With no attributes nothing is read, so the left icon's visibility stays as the layout
        // defines it.
        if (attrs != null) {
            // indices into R.styleable.SettingsItemView
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingsItemView);
            if (a.hasValue(4)) {
                String title = a.getString(4);
                textViewTitle.setText(title);
            }
            if (a.hasValue(5)) {
                int color = a.getInt(5, 0);
                textViewTitle.setTextColor(color);
            }
            if (a.hasValue(0)) {
                String desc = a.getString(0);
                textViewDesc.setText(desc);
            }
            // The left icon is shown only when index 1 is present and hidden otherwise. setIcon
            // does not change visibility later, so an icon hidden here stays hidden.
            if (a.hasValue(1)) {
                int ic = a.getResourceId(1, 0);
                imageViewIcon.setImageResource(ic);
                imageViewIcon.setVisibility(VISIBLE);
            } else {
                imageViewIcon.setVisibility(GONE);
            }
            if (a.hasValue(2)) {
                int ic = a.getResourceId(2, 0);
                imageViewRight.setImageResource(ic);
            }
            if (a.hasValue(3)) {
                // When the attribute is absent, the divider keeps the layout's own visibility; the
                // default of true only applies when reading a present value.
                boolean show = a.getBoolean(3, true);
                viewLine.setVisibility(show ? VISIBLE : GONE);
            }

            // Returns the TypedArray to the system for reuse; it must not be read after this call.
            a.recycle();
        }
    }

    public String getDesc() {
        return textViewDesc.getText().toString();
    }

    public void setDesc(String desc) {
        textViewDesc.setText(desc);
    }

    public void setDescTypeface(Typeface typeface) {
        textViewDesc.setTypeface(typeface);
    }

    public void setIcon(int src) {
        imageViewIcon.setImageResource(src);
    }

    public void setRightSrc(int src) {
        imageViewRight.setImageResource(src);
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE, not a boolean.
     */
    public void setRightVisiablity(int isVisable) {
        imageViewRight.setVisibility(isVisable);
    }

    public void setTitle(String desc) {
        textViewTitle.setText(desc);
    }

    /**
     * Also takes a View visibility constant; it controls the tip marker, not the divider line.
     */
    public void setviewTipVisibility(int src) {
        viewTip.setVisibility(src);
    }
}
