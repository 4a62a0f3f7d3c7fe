package at.privatra.sdk.core;

import android.os.AsyncTask;

/**
 * An implementation of an async task that allows for more fine grained error handling.
 *
 * @param <Params> type of the input parameters
 * @param <Progress> type of progress to report
 * @param <Result> type of the return value
 */
public abstract class BCBackgroundTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
	public Exception error;
	public ProgressHandler progressHandler;
	
	/**
	 * Any exception from handleBackground is caught and stored in error, and null is returned, so
	 * onPostExecute is still called and picks the error path.
	 */
	@Override
	public final Result doInBackground(Params... params) {
		try {
			return handleBackground(params);
		} catch (Exception e) {
			setError(e);
			return null;
		}
	}

	@Override
	public final void onPostExecute(Result result) {
		super.onPostExecute(result);

		// The error is checked first, so handleResult never runs after a failure, even when the
		// result is non-null.
		if (error != null) {
			handleError(error);
		} else {
			handleResult(result);
		}
	}

	@Override
	public void onProgressUpdate(Progress... values) {
		super.onProgressUpdate(values);

		// Only the first progress value is passed on; calling publishProgress with no values would
		// make values[0] throw.
		if (progressHandler != null) {
			progressHandler.setProgress(values[0]);
		}

	}

	/**
	 * This is the actual method that runs the action on a background thread.
	 * @param params any variable amount of parameters, which depend on the implementation
	 * @return the result of the operation which can then be handled on the UI thread
	 * @throws Exception any internal exception
	 */
	public abstract Result handleBackground(Params... params) throws Exception;

	/**
	 * Handle the result of the {@link #handleBackground(Object[])} call if no error occurred.
	 * @param result the result of the background operation.
	 */
	public abstract void handleResult(Result result);

	/**
	 * Handle any internal errors that might occur during the {@link #handleBackground(Object[])} call.
	 * @param e the error that occurred internally.
	 */
	public abstract void handleError(Exception e);

	public void setError(Exception e) {
		this.error = e;
	}

	public void setProgressHandler(ProgressHandler progressHandler) {
		this.progressHandler = progressHandler;
	}


	/**
	 * Callbacks arrive through onProgressUpdate, so they run on the UI thread.
	 */
	public interface ProgressHandler<Progress> {
		/**
		 * Sets the current progress.<br>
		 * Runs on the UI thread, so you can directly change views in an activity without having to start a new thread.
		 *
		 * @param progress the current progress
		 */
		void setProgress(Progress progress);
	}
	
}
