package com.priterio.pyxis.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * The platform's service. PAMainActivity starts and binds it, so the process stays in the started
 * state while the platform's screens come and go (the game's mini-game activity, the picture
 * picker), and the inbox poll of ChallengeManager keeps its state between them.
 */
public class TaskService extends Service
{
	private final IBinder binder = new Binder();

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}
}
