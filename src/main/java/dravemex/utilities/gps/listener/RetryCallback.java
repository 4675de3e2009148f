/*
 * Callback with one call, onRetry, that asks the implementer to retry.
 */
package dravemex.utilities.gps.listener;

public interface RetryCallback {
	void onRetry();
}
