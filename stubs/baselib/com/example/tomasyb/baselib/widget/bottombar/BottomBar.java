/* Stand-in for the maker's base library (not served): a row of tabs, tab 0 selected first. */
package com.example.tomasyb.baselib.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BottomBar extends LinearLayout {
    private OnTabSelectedListener listener;
    private int current = 0;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomBar addItem(BottomBarTab tab) {
        final int position = getChildCount();
        tab.setSelected(position == current);
        tab.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            if (position == current) {
                listener.onTabReselected(position);
                return;
            }
            int previous = current;
            setCurrentItem(position);
            listener.onTabSelected(position, previous);
            listener.onTabUnselected(previous);
        });
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return this;
    }

    public void setCurrentItem(int index) {
        current = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
