package com.priterio.pyxis.platformlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.core.ChallengeManager;
import com.priterio.pyxis.core.InboxMessage;
import com.priterio.pyxis.platformlib.ItemModels.CurrentUser;
import com.priterio.pyxis.platformlib.settings.SettingStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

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
	/** The last data per onData code, and every call as text ("data 102", "flags 1 [1]", "action 100"). */
	private final Map<Integer, JSONObject> data = new HashMap<Integer, JSONObject>();
	private final ArrayList<String> calls = new ArrayList<String>();
	private final ArrayList<InboxMessage> inbox = new ArrayList<InboxMessage>();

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
				data.put(code, json);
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
		ChallengeManager.getInstance().clear();
		ChallengeManager.getInstance().setState(0);
		ChallengeManager.handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message message) {
				inbox.add((InboxMessage) message.obj);
			}
		};
	}

	@After
	public void stopServer() {
		ChallengeManager.handler = null;
		FeatureFlags.release();
		server.stop();
	}

	/** Runs the main looper until the call shows up (the answer comes from another thread). */
	private void await(String call) throws InterruptedException {
		for (int i = 0; i < 500 && !calls.contains(call); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue("no " + call + " in " + calls + data, calls.contains(call));
		calls.clear();
	}

	private String signUp(String name, String email) throws InterruptedException {
		featureFlags.signUp(null, name, email, "secret");
		await("flags 2 [4]");
		return CurrentUser.getInstance().data.optJSONObject("myprofile").optString("appuserno");
	}

	private void signIn(String email) throws InterruptedException {
		featureFlags.signIn(null, email, "secret");
		await("action 100");
	}

	/** The inbox's next message of this kind; others are passed over as the screens would close them. */
	private InboxMessage nextMessage(String action) throws InterruptedException {
		ChallengeManager.getInstance().check();
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (!inbox.isEmpty()) {
				InboxMessage message = inbox.remove(0);
				ChallengeManager.getInstance().setState(0);
				if (message.getAction().equals(action)) {
					return message;
				}
				ChallengeManager.getInstance().update();
			}
			Thread.sleep(10);
		}
		throw new AssertionError("no " + action + " message");
	}

	/** The details the push popup shows, as MessageHandler asks for them. */
	private JSONObject fetch(InboxMessage message) throws InterruptedException {
		final JSONObject[] answer = new JSONObject[1];
		ResultCallback callback = new ResultCallback() {
			public void onResult(int status, JSONObject json) {
				answer[0] = json;
			}
		};
		if (message.getAction().equals("requestchallenged")) {
			featureFlags.fetchChallengeRequest(message.getUserNo(), callback);
		} else {
			featureFlags.fetchChallengeAccept(message.getUserNo(), callback);
		}
		for (int i = 0; i < 500 && answer[0] == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return answer[0];
	}

	@Test
	public void signInChecksThePasswordAndKeepsTheSession() throws Exception {
		signUp("Ann", "ann@example.org");
		featureFlags.requestHelp();
		await("flags 1 [1]");
		assertFalse(FeatureFlags.isSignedIn());

		featureFlags.signIn(null, "ann@example.org", "wrong");
		await("data 102");
		assertEquals("The password is wrong.", data.get(102).optString("message"));
		assertFalse(FeatureFlags.isSignedIn());

		signIn("ann@example.org");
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

	@Test
	public void tabsAskForAnAccountAndAFailedServerIsReported() throws Exception {
		featureFlags.requestRankings();
		await("data 22");
		signUp("Ann", "ann@example.org");
		System.setProperty(FeatureFlags.SERVER_PROPERTY, "http://localhost:1");
		featureFlags.requestRankings();
		await("data 104");
	}

	@Test
	public void aChallengeScoreReachesTheOtherSide() throws Exception {
		signUp("Ann", "ann@example.org");
		String ben = signUp("Ben", "ben@example.org");
		signIn("ann@example.org");
		featureFlags.sendChallenge(null, ben, 500, 20, 1, "30");
		await("data 131");

		signIn("ben@example.org");
		JSONObject challenge = fetch(nextMessage("requestchallenged"));
		assertEquals("Ann", challenge.optString("usernick"));
		featureFlags.acceptChallenge(challenge.optString("competeno"));
		await("data 122");
		assertEquals(2, data.get(122).optInt("Challengetype"));
		featureFlags.sendChallengeResult(null, data.get(122).optString("challengeid"), 400, 0, 1, "20");
		await("data 111");
		assertEquals("lose", data.get(111).optString("gameresult"));

		signIn("ann@example.org");
		JSONObject result = fetch(nextMessage("acceptchallenged"));
		assertEquals(520, result.optLong("myscore"));
		assertEquals(400, result.optLong("opponentscore"));
		assertEquals("win", result.optString("gameresult"));
	}

	@Test
	public void friendsAndTheChallengeSettingDecideWhoCanBeChallenged() throws Exception {
		String ann = signUp("Ann", "ann@example.org");
		signUp("Ben", "ben@example.org");
		featureFlags.requestFriendship(ann, "");
		await("data 103");
		// Ben takes challenges from friends only: Ann finds nobody until she accepts him.
		SettingStore.setVisibility(2);
		signIn("ann@example.org");
		featureFlags.requestChallengeHistory();
		await("data 113");
		assertEquals(0, data.get(113).optJSONObject("compete_list").optJSONArray("compete").length());

		InboxMessage request = nextMessage("requestfriend");
		featureFlags.requestGameDetail("A" + request.getUserNo(), request.getUserNo());
		await("challengefriend A" + request.getUserNo());
		featureFlags.requestChallengeHistory();
		await("data 113");
		assertEquals("Ben", data.get(113).optJSONObject("compete_list").optJSONArray("compete").optJSONObject(0).optString("username"));
	}
}
