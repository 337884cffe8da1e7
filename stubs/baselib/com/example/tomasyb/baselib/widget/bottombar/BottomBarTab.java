/* Stand-in for the maker's base library (not served): one tab of BottomBar, an icon over a title. */
package com.example.tomasyb.baselib.widget.bottombar;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomBarTab extends LinearLayout {
    private final TextView title;

    public BottomBarTab(Context context, int icon, String title) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setPadding(0, 12, 0, 12);
        ImageView image = new ImageView(context);
        image.setImageResource(icon);
        addView(image);
        this.title = new TextView(context);
        this.title.setText(title);
        addView(this.title);
        setSelected(false);
    }

    /** The style name of the tab; this stand-in has one style. */
    public void setType(String type) {
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        title.setTextColor(selected ? 0xFF1565C0 : 0xFF616161);
    }
}
