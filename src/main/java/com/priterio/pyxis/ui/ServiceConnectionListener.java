package com.priterio.pyxis.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.priterio.pyxis.AppLogger;

/**
 * PAMainActivity's binding to TaskService, which keeps the platform's process started while its
 * screens come and go; nothing is called through the binder.
 */
class ServiceConnectionListener implements ServiceConnection
{
	final PAMainActivity owner;

	ServiceConnectionListener(final PAMainActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		AppLogger.debug("Task service connected.");
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		AppLogger.debug("Task service disconnected.");
	}
}
