package app.log.sender;

/**
 * This callback is called when the result for a certain operation is available.
 */
public interface ResultCallback<T> {

  /**
   * Callback used for returning the correct response.
   *
   * @param result The response associated with the callback.
   */
  void onResult(T result);

  /**
   * Called when an error occurs.
   *
   * @param error The error that occurred during the execution.
   */
  void onError(Throwable error);
}
