/* Stand-in for the maker's base library (not served): a header with back button, title and menu. */
package com.example.tomasyb.baselib.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HeadView extends LinearLayout {
    private final TextView back;
    private final TextView title;
    private final TextView menu;

    /** The menu button's word is the view's android:text. */
    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF1565C0);
        setGravity(Gravity.CENTER_VERTICAL);
        back = addText("返回");
        title = addText(null);
        title.setGravity(Gravity.CENTER);
        title.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        menu = addText(a.getText(0));
        a.recycle();
        menu.setVisibility(GONE);
        back.setOnClickListener(v -> ((Activity) getContext()).finish());
    }

    private TextView addText(CharSequence text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(24, 32, 24, 32);
        addView(view);
        return view;
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    /** Shows the back button when isShown is true. */
    public void setBackHidden(boolean isShown) {
        back.setVisibility(isShown ? VISIBLE : GONE);
    }

    /** Shows the menu button when isShown is true. */
    public void setMenuHidden(boolean isShown) {
        menu.setVisibility(isShown ? VISIBLE : GONE);
    }

    public void setMenuTextDrawableLeft(int resId) {
        menu.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setMenuListener(final OnMenuListener listener) {
        menu.setOnClickListener(listener::onClickMenu);
    }

    public interface OnMenuListener {
        void onClickMenu(View v);
    }
}
