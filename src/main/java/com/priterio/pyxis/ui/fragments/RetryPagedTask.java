package com.priterio.pyxis.ui.fragments;

import org.json.JSONObject;

/**
 * Tries again to hand data to PagedListFragment, which was not resumed yet.
 */
class RetryPagedTask implements Runnable
{
	final PagedListFragment owner;
	private final int stateId;
	private final JSONObject data;
	private final int retries;

	RetryPagedTask(PagedListFragment owner, int stateId, JSONObject data, int retries) {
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
