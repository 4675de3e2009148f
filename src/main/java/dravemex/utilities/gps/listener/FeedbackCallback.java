package dravemex.utilities.gps.listener;

import com.google.firebase.database.e;

/**
 * Gets either the written reference or an error. Nothing here forces which one, or how many calls are made.
 */
public interface FeedbackCallback {
	void onSuccess(e ref);

	void onError(com.google.firebase.database.c error);
}
