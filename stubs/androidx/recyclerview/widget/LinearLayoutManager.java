// Stand-in for AndroidX's LinearLayoutManager: items in one row or column.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public final int orientation;

    /**
     * reverseLayout is ignored, whereas AndroidX then lays items out from the end.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    @Override
    public ViewGroup createContainer(Context context) {
        return RecyclerView.linearContainer(context, orientation);
    }
}
