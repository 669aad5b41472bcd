package com.priterio.pyxis.platformlib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import platformserver.PlatformServer;

/**
 * The platform client against the server stand-in, as the screens' dispatcher sees it: requests go
 * out, answers come back as onAction/onData/onFlags codes on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class FeatureFlagsTest
{
	private PlatformServer server;
	private FeatureFlags featureFlags;
	/** Every call as text ("data 102", "flags 1 [1]", "action 100"). */
	private final ArrayList<String> calls = new ArrayList<String>();

	@Before
	public void startServer() throws Exception {
		server = PlatformServer.start();
		featureFlags = new FeatureFlags(RuntimeEnvironment.getApplication(), "pa", "fb", "", false);
		featureFlags.setListener(new UiEventListener() {
			public void onAction(int code, ArrayList<String> params) {
				calls.add("action " + code);
			}

			public void onData(int code, JSONObject json) {
				calls.add("data " + code);
			}

			public void onFlags(int code, int[] flags) {
				calls.add("flags " + code + " " + java.util.Arrays.toString(flags));
			}

			public void showChallengeFriend(String userId) {
				calls.add("challengefriend " + userId);
			}

			public void notifyMessage(String message) {
				calls.add("notify " + message);
			}
		});
	}

	@After
	public void stopServer() {
		FeatureFlags.release();
		server.stop();
	}

	/** Runs the main looper until the call shows up (the answer comes from another thread). */
	private void await(String call) throws InterruptedException {
		for (int i = 0; i < 500 && !calls.contains(call); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue("no " + call + " in " + calls, calls.contains(call));
		calls.clear();
	}

	/** Signed up, not yet signed in, logging out asks to sign in; signed in, the session is kept. */
	@Test
	public void signInKeepsTheSession() throws Exception {
		featureFlags.signUp(null, "Ann", "ann@example.org", "secret");
		await("flags 2 [4]");
		featureFlags.logout();
		await("flags 1 [1]");
		assertFalse(FeatureFlags.isSignedIn());

		featureFlags.signIn(null, "ann@example.org", "secret");
		await("action 100");
		assertTrue(FeatureFlags.isEmailLogin());
		// A later start resumes the stored session; one the server no longer knows leads to sign-in.
		featureFlags.startSession();
		await("action 100");
		server.stop();
		server = PlatformServer.start();
		featureFlags.startSession();
		await("flags 1 [1]");
		assertFalse(SessionManager.getInstance().hasSession());
	}
}
