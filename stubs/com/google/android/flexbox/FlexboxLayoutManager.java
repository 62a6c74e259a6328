// Stand-in for Google's Flexbox FlexboxLayoutManager: lays the items out in rows that wrap,
// each row centred when justifyContent is CENTER, items centred in their row when alignItems is
// CENTER.
package com.google.android.flexbox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    /**
     * flexDirection is stored but never read by the layout, which always fills rows; Flexbox lays
     * out columns for the column directions.
     */
    public int flexDirection;
    public int justifyContent;
    public int alignItems;

    public FlexboxLayoutManager(Context context) {
    }

    public void setFlexDirection(int flexDirection) {
        this.flexDirection = flexDirection;
    }

    public void setJustifyContent(int justifyContent) {
        this.justifyContent = justifyContent;
    }

    public void setAlignItems(int alignItems) {
        this.alignItems = alignItems;
    }

    @Override
    public ViewGroup createContainer(Context context) {
        return new ViewGroup(context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                int width = MeasureSpec.getSize(widthSpec);
                int x = 0, height = 0, rowHeight = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
                    if (x > 0 && x + child.getMeasuredWidth() > width) {
                        height += rowHeight;
                        x = 0;
                        rowHeight = 0;
                    }
                    x += child.getMeasuredWidth();
                    rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
                }
                setMeasuredDimension(width, height + rowHeight);
            }

            @Override
            protected void onLayout(boolean changed, int l, int t, int r, int b) {
                int width = r - l, top = 0, start = 0;
                while (start < getChildCount()) {
                    int end = start, rowWidth = 0, rowHeight = 0;
                    while (end < getChildCount() && (end == start || rowWidth + getChildAt(end).getMeasuredWidth() <= width)) {
                        rowWidth += getChildAt(end).getMeasuredWidth();
                        rowHeight = Math.max(rowHeight, getChildAt(end).getMeasuredHeight());
                        end++;
                    }
                    // Only CENTER shifts a row; any other justifyContent value starts it at the
                    // left edge, unlike Flexbox, which also honours FLEX_END and the SPACE_
                    // values.
                    int x = justifyContent == JustifyContent.CENTER ? (width - rowWidth) / 2 : 0;
                    for (int i = start; i < end; i++) {
                        View child = getChildAt(i);
                        int y = top + (alignItems == AlignItems.CENTER ? (rowHeight - child.getMeasuredHeight()) / 2 : 0);
                        child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
                        x += child.getMeasuredWidth();
                    }
                    top += rowHeight;
                    start = end;
                }
            }
        };
    }
}
