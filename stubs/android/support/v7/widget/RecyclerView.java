/*
 * Stand-in for the support library's RecyclerView (served only as an AAR): a scrolling vertical list
 * that holds a row for each of its adapter's items.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * The support library's RecyclerView is a ViewGroup that creates only the rows in view and
 * recycles them. This one builds and keeps one row per item.
 */
public class RecyclerView extends ScrollView {
    private final LinearLayout rows;
    private Adapter<ViewHolder> adapter;
    private int pendingPosition = -1;

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        /** itemCount items were inserted at positionStart. */
        public void onItemRangeInserted(int positionStart, int itemCount) {
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<AdapterDataObserver> observers = new ArrayList<>();

        /**
         * Takes no view type, unlike the library's onCreateViewHolder(ViewGroup, int), so all rows
         * share one kind of holder.
         */
        public abstract VH onCreateViewHolder(ViewGroup parent);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            observers.add(observer);
        }

        public final void notifyItemInserted(int position) {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) observer.onItemRangeInserted(position, 1);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) observer.onChanged();
        }
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** A hint for laying out; this list measures its rows anyway. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        layoutManager.recyclerView = this;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter<? extends ViewHolder> newAdapter) {
        adapter = (Adapter<ViewHolder>) newAdapter;
        final Adapter<ViewHolder> shown = adapter;
        shown.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (shown == adapter) showAll();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                for (int i = positionStart; shown == adapter && i < positionStart + itemCount; i++) {
                    rows.addView(row(i), i);
                }
            }
        });
        showAll();
    }

    private void showAll() {
        rows.removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            rows.addView(row(i));
        }
    }

    private View row(int position) {
        ViewHolder holder = adapter.onCreateViewHolder(rows);
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Once laid out, scrolls the least that shows the whole row at position. */
    public void scrollToPosition(int position) {
        pendingPosition = position;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (pendingPosition >= 0 && pendingPosition < rows.getChildCount()) {
            View row = rows.getChildAt(pendingPosition);
            if (row.getTop() < getScrollY()) {
                scrollTo(0, row.getTop());
            } else if (row.getBottom() > getScrollY() + getHeight()) {
                scrollTo(0, row.getBottom() - getHeight());
            }
            pendingPosition = -1;
        }
    }

    /** The last row laid out wholly inside the visible part, or -1. */
    int lastCompletelyVisible() {
        for (int i = rows.getChildCount() - 1; i >= 0; i--) {
            View row = rows.getChildAt(i);
            if (row.getHeight() > 0 && row.getTop() >= getScrollY() && row.getBottom() <= getScrollY() + getHeight()) {
                return i;
            }
        }
        return -1;
    }
}
