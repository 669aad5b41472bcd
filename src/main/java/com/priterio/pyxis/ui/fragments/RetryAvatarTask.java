package com.priterio.pyxis.ui.fragments;

import org.json.JSONObject;

/**
 * Tries again to hand data to AvatarPickerFragment, which was not resumed yet.
 */
class RetryAvatarTask implements Runnable
{
	final AvatarPickerFragment owner;
	private final JSONObject data;
	private final int retries;

	RetryAvatarTask(AvatarPickerFragment owner, JSONObject data, int retries) {
		this.owner = owner;
		this.data = data;
		this.retries = retries;
	}

	@Override
	public void run() {
		owner.loadImageWithRetry(data, retries);
	}
}
