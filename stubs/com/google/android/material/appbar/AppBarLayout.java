// Stand-in for Material's AppBarLayout: a vertical header inside a ScrollView; its offset is how
// far the scroll has moved it up (0 expanded, -getTotalScrollRange() collapsed), and offset
// listeners hear each change.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout implements ViewTreeObserver.OnScrollChangedListener {

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public final List<OnOffsetChangedListener> listeners = new ArrayList<>();
    public int offset;

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        listeners.add(listener);
    }

    /**
     * The range is the full height minus the first child's minimum height, whatever scroll flags
     * the children carry; Material counts only children that have scroll flags.
     */
    public int getTotalScrollRange() {
        int minimum = getChildCount() > 0 ? getChildAt(0).getMinimumHeight() : 0;
        return Math.max(0, getHeight() - minimum);
    }

    /**
     * This scrolls the nearest ScrollView ancestor, where Material moves the bar through its
     * CoordinatorLayout behaviour.
     */
    public void setExpanded(boolean expanded, boolean animate) {
        ScrollView scroll = scrollParent();
        if (scroll != null) {
            int y = expanded ? 0 : getTotalScrollRange();
            if (animate) {
                scroll.smoothScrollTo(0, y);
            } else {
                scroll.scrollTo(0, y);
            }
        }
    }

    public ScrollView scrollParent() {
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof ScrollView) {
                return (ScrollView) parent;
            }
        }
        return null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onScrollChanged() {
        ScrollView scroll = scrollParent();
        int now = scroll == null ? 0 : -Math.min(scroll.getScrollY(), getTotalScrollRange());
        if (now != offset) {
            offset = now;
            for (OnOffsetChangedListener listener : new ArrayList<>(listeners)) {
                listener.onOffsetChanged(this, now);
            }
        }
    }
}
