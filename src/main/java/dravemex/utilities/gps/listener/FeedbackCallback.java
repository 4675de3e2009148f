package dravemex.utilities.gps.listener;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

/**
 * Gets either the written reference or an error. Nothing here forces which one, or how many calls are made.
 */
public interface FeedbackCallback {
	void onSuccess(DatabaseReference ref);

	void onError(DatabaseError error);
}
