/*
 * Stand-in for FirebaseUI's FirebaseRecyclerAdapter: follows a database reference's children and
 * shows each one as a row, inflated into the view holder class and filled by populateViewHolder.
 */
package com.firebase.ui.database;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;
import java.util.List;

public abstract class FirebaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements ChildEventListener {
    private final Class<T> modelClass;
    private final int modelLayout;
    private final Class<VH> viewHolderClass;
    private final DatabaseReference ref;
    private final List<DataSnapshot> snapshots = new ArrayList<>();

    public FirebaseRecyclerAdapter(Class<T> modelClass, int modelLayout, Class<VH> viewHolderClass, DatabaseReference ref) {
        this.modelClass = modelClass;
        this.modelLayout = modelLayout;
        this.viewHolderClass = viewHolderClass;
        this.ref = ref;
        ref.addChildEventListener(this);
        // Posted just once, after construction; FirebaseUI calls onDataChanged each time a batch
        // of child events has been handled.
        new Handler(Looper.getMainLooper()).post(this::onDataChanged);
    }

    /** Stops following the reference. */
    public void cleanup() {
        ref.removeEventListener(this);
    }

    protected T parseSnapshot(DataSnapshot snapshot) {
        return snapshot.getValue(modelClass);
    }

    /** Told once the first load's rows are all added, also when there are none. */
    protected void onDataChanged() {
    }

    protected abstract void populateViewHolder(VH viewHolder, T model, int position);

    @Override
    public int getItemCount() {
        return snapshots.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(modelLayout, parent, false);
        try {
            return viewHolderClass.getConstructor(View.class).newInstance(view);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    public void onBindViewHolder(VH viewHolder, int position) {
        populateViewHolder(viewHolder, parseSnapshot(snapshots.get(position)), position);
    }

    private int indexOf(String key) {
        for (int i = 0; i < snapshots.size(); i++) {
            if (snapshots.get(i).getKey().equals(key)) return i;
        }
        return -1;
    }

    @Override
    public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
        int position = previousChildName == null ? 0 : indexOf(previousChildName) + 1;
        snapshots.add(position, snapshot);
        notifyItemInserted(position);
    }

    @Override
    public void onChildChanged(DataSnapshot snapshot) {
        snapshots.set(indexOf(snapshot.getKey()), snapshot);
        // Rebuilds every row, where FirebaseUI notifies only the changed position.
        notifyDataSetChanged();
    }

    @Override
    public void onChildRemoved(DataSnapshot snapshot) {
        snapshots.remove(indexOf(snapshot.getKey()));
        // Likewise every row is rebuilt; FirebaseUI notifies just the removed position.
        notifyDataSetChanged();
    }
}
