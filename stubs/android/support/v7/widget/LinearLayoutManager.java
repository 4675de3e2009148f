/*
 * Stand-in for the support library's LinearLayoutManager: the vertical layout of a RecyclerView
 * stand-in, which lays its rows out itself.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager {
    RecyclerView recyclerView;

    public LinearLayoutManager(Context context) {
    }

    /** -1 when no row is wholly shown. */
    public int findLastCompletelyVisibleItemPosition() {
        return recyclerView == null ? -1 : recyclerView.lastCompletelyVisible();
    }
}
