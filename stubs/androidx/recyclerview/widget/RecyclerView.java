// Stand-in for AndroidX's RecyclerView: a vertically scrolling view that, while attached, creates
// and binds one holder per adapter position, laid out by its layout manager, and rebuilds them on
// change.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * It scrolls only vertically, as a ScrollView, even under a horizontal LinearLayoutManager, where
 * AndroidX would scroll sideways.
 */
public class RecyclerView extends ScrollView {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public Adapter adapter;
    public LayoutManager layoutManager;
    public ViewGroup container;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        populate();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        populate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        populate();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /**
     * The body is empty here, while AndroidX uses the flag to skip a full relayout when adapter
     * changes keep the size.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void scrollToPosition(int position) {
        if (container != null && position < container.getChildCount()) {
            View item = container.getChildAt(position);
            post(() -> scrollTo(0, item.getTop()));
        }
    }

    /** Builds the items while attached, as a real RecyclerView binds its items at layout. */
    @SuppressWarnings("unchecked")
    public void populate() {
        removeAllViews();
        if (adapter == null || !isAttachedToWindow()) {
            return;
        }
        LayoutManager manager = layoutManager != null ? layoutManager : new LinearLayoutManager(getContext(), VERTICAL, false);
        container = manager.createContainer(getContext());
        addView(container);
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // Every position gets a fresh holder of view type 0, whereas AndroidX asks
            // getItemViewType and recycles holders.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
            manager.addItem(container, holder.itemView);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public RecyclerView recyclerView;

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.populate();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        public int position;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        /** The view group that holds one child per position. */
        public abstract ViewGroup createContainer(Context context);

        public void addItem(ViewGroup container, View item) {
            container.addView(item);
        }
    }

    public static LinearLayout linearContainer(Context context, int orientation) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation == VERTICAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        return layout;
    }
}
