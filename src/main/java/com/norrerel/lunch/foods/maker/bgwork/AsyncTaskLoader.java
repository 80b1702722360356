package com.norrerel.lunch.foods.maker.bgwork;

import android.os.AsyncTask;

import com.norrerel.lunch.foods.maker.interfaces.IAsyncCallback;

/**
 * Runs each callback's workToDo in the background, then each onComplete on the UI thread.
 */
public class AsyncTaskLoader extends AsyncTask<IAsyncCallback, Void, IAsyncCallback[]> {

	@Override
	protected IAsyncCallback[] doInBackground(IAsyncCallback... callbacks) {
		for (IAsyncCallback callback : callbacks) {
			callback.workToDo();
		}
		// Passed on to onPostExecute, which calls every onComplete only after every workToDo has
		// finished.
		return callbacks;
	}

	@Override
	protected void onPostExecute(IAsyncCallback[] callbacks) {
		for (IAsyncCallback callback : callbacks) {
			callback.onComplete();
		}
	}
}
