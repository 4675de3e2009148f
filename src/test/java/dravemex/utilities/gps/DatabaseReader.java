/*
 * Adds a child listener at the path and idles the main looper so the initial onChildAdded calls
 * are delivered. It then removes the listener and returns the snapshots in arrival order. Changes
 * and removals are ignored.
 */
package dravemex.utilities.gps;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;
import java.util.List;

/** Reads the children stored under a path of the in-memory database, as a follower sees them. */
public class DatabaseReader {

    public static List<DataSnapshot> children(String path) {
        // Final so the anonymous listener can add to it.
        final List<DataSnapshot> children = new ArrayList<>();
        ChildEventListener listener = new ChildEventListener() {
            public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                children.add(snapshot);
            }

            public void onChildChanged(DataSnapshot snapshot) {
            }

            public void onChildRemoved(DataSnapshot snapshot) {
            }
        };
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child(path);
        ref.addChildEventListener(listener);
        // The child events are posted to the main looper. Without idling it, the list would come
        // back empty.
        shadowOf(getMainLooper()).idle();
        // Removing the listener keeps later writes from adding to the list after it has been
        // returned.
        ref.removeEventListener(listener);
        return children;
    }
}
