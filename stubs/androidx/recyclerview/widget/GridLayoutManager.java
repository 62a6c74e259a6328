// Stand-in for AndroidX's GridLayoutManager: items in rows of spanCount equal columns.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    public final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        // There is no check here, whereas AndroidX throws IllegalArgumentException for a span
        // count below 1.
        this.spanCount = spanCount;
    }

    @Override
    public ViewGroup createContainer(Context context) {
        return RecyclerView.linearContainer(context, RecyclerView.VERTICAL);
    }

    /**
     * Every item fills one equal column, with no span size lookup as AndroidX offers.
     */
    @Override
    public void addItem(ViewGroup container, View item) {
        int count = container.getChildCount();
        LinearLayout row = count == 0 ? null : (LinearLayout) container.getChildAt(count - 1);
        if (row == null || row.getChildCount() == spanCount) {
            row = RecyclerView.linearContainer(container.getContext(), RecyclerView.HORIZONTAL);
            row.setWeightSum(spanCount);
            container.addView(row);
        }
        ViewGroup.LayoutParams params = item.getLayoutParams();
        LinearLayout.LayoutParams cell = params instanceof ViewGroup.MarginLayoutParams
                ? new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) params)
                : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        cell.width = 0;
        cell.weight = 1;
        row.addView(item, cell);
    }
}
