package dravemex.utilities.gps.listener;

import com.google.firebase.database.e;

/**
 * Gets either a snapshot or an error. Nothing here forces which one, or how many calls are made.
 */
public interface FeedbackCallback {
	void onSnapshot(com.google.firebase.database.c snapshot);

	void onError(e error);
}
