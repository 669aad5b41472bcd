package com.priterio.pyxis.ui.fragments;

import org.json.JSONObject;

/**
 * Tries again to hand data to MainListFragment, which was not resumed yet.
 */
class RetryLoadTask implements Runnable
{
	final MainListFragment owner;
	private final int stateId;
	private final JSONObject data;
	private final int retries;

	RetryLoadTask(MainListFragment owner, int stateId, JSONObject data, int retries) {
		this.owner = owner;
		this.stateId = stateId;
		this.data = data;
		this.retries = retries;
	}

	@Override
	public void run() {
		owner.loadDataWithRetry(stateId, data, retries);
	}
}
