package com.priterio.pyxis.platformlib;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Base64;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.priterio.pyxis.AppLogger;
import com.priterio.pyxis.MessageFactory;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.core.AppState;
import com.priterio.pyxis.core.ChallengeManager;
import com.priterio.pyxis.core.InboxMessage;
import com.priterio.pyxis.platformlib.ItemModels.CurrentUser;
import com.priterio.pyxis.platformlib.Storage.PrefsStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The platform client. Each request method sends one JSON request to the platform server over
 * HTTP, off the main thread, and hands the answer to the listener on the main thread as the
 * onFlags/onData codes that show the screen its caller is for. A refusal is shown as an alert
 * (onData 102 with the server's "message"); an unreachable server as onData 104. Several methods
 * keep the names the screens call them by while doing what the button that reaches them is for
 * (e.g. requestFriends opens the notice tab).
 *
 * The server's address is the system property "pyxis.server" (default http://localhost:8642).
 */
public class FeatureFlags
{
	public static final String SERVER_PROPERTY = "pyxis.server";
	public static final String SERVER_DEFAULT = "http://localhost:8642";

	private static final String[] LANGUAGES = { "en", "fr" };

	private static FeatureFlags instance = null;

	/** One background thread for all requests, so they reach the server in the order they were made. */
	private static final ExecutorService REQUESTS = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable runnable) {
			Thread thread = new Thread(runnable, "pyxis-requests");
			thread.setDaemon(true);
			return thread;
		}
	});

	private final Context context;
	private final String clientId;
	private final String facebookId;
	private final String vkId;
	private final boolean playGameBeforeSignin;
	private boolean googleEnabled = true;
	private boolean telegramEnabled = true;
	private boolean promptShown = false;
	private UiEventListener listener = null;
	private final Handler main = new Handler(Looper.getMainLooper());

	/**
	 * Keeps the ids of the sign-in providers (an empty Facebook or VK id turns that provider off)
	 * and opens the local storage. Google and Telegram follow the application's
	 * com.priterio.pyxis.option.EnableGooglePlus/EnableTG meta-data.
	 */
	public FeatureFlags(Context context, String clientId, String facebookId, String vkId, Boolean playGameBeforeSignin) {
		this.context = context;
		this.clientId = clientId;
		this.facebookId = facebookId;
		this.vkId = vkId;
		this.playGameBeforeSignin = playGameBeforeSignin != null && playGameBeforeSignin;
		PrefsStore.open(context);
		ItemModels.Paths.cacheDir = context.getCacheDir();
		ItemModels.StoragePaths.imageDir = ItemModels.Paths.cacheDir;
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			if (metaData != null) {
				googleEnabled = metaData.getBoolean("com.priterio.pyxis.option.EnableGooglePlus", true);
				telegramEnabled = metaData.getBoolean("com.priterio.pyxis.option.EnableTG", true);
			}
		} catch (PackageManager.NameNotFoundException e) {
			AppLogger.debug("FeatureFlags: " + e);
		}
		instance = this;
	}

	public static FeatureFlags getInstance() {
		return instance;
	}

	/** Stops answering the screens; answers still on their way are dropped. */
	public static void release() {
		if (instance != null) {
			instance.listener = null;
			instance = null;
		}
	}

	public void setListener(UiEventListener listener) {
		this.listener = listener;
	}

	public static String getServerUrl() {
		return System.getProperty(SERVER_PROPERTY, SERVER_DEFAULT);
	}

	// ---- Who is signed in, and what is offered -------------------------------------------------

	/** A session is stored and its terms are accepted. */
	public static boolean isSignedIn() {
		return SessionManager.getInstance().hasSession() && !"pending".equals(PrefsStore.getValue("terms"));
	}

	/** The screens need an account unless the app lets people play before signing in. */
	public static boolean isLoginRequired() {
		return instance == null || !instance.playGameBeforeSignin;
	}

	public static boolean isEmailLogin() {
		return "email".equals(PrefsStore.getValue("provider"));
	}

	public static boolean isFacebookLogin() {
		return "facebook".equals(PrefsStore.getValue("provider"));
	}

	public static boolean isGoogleLogin() {
		return "google".equals(PrefsStore.getValue("provider"));
	}

	public static boolean isVkLogin() {
		return "vk".equals(PrefsStore.getValue("provider"));
	}

	public static boolean isTelegramLogin() {
		return "telegram".equals(PrefsStore.getValue("provider"));
	}

	public static boolean isFacebookEnabled() {
		return instance != null && !TextUtils.isEmpty(instance.facebookId);
	}

	public static boolean isVkEnabled() {
		return instance != null && !TextUtils.isEmpty(instance.vkId);
	}

	public static boolean isGoogleEnabled() {
		return instance != null && instance.googleEnabled;
	}

	public static boolean isTelegramEnabled() {
		return instance != null && instance.telegramEnabled;
	}

	/** Sharing to Facebook: Facebook is offered and the share setting is not off. */
	public static boolean isFacebookShareEnabled() {
		return isFacebookEnabled() && !"0".equals(PrefsStore.getValue("share"));
	}

	/** The phone book can be searched for friends: the app may read the contacts. */
	public static boolean isPhonebookEnabled() {
		return instance != null && instance.context.checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
	}

	/** "system" until a language is chosen. */
	public String getLocaleSetting() {
		String locale = PrefsStore.getValue("locale");
		return locale == null ? "system" : locale;
	}

	/** The language itself when the platform has its texts, else "en". */
	public String toSupportedLanguage(String language) {
		for (String supported : LANGUAGES) {
			if (supported.equalsIgnoreCase(language)) {
				return supported;
			}
		}
		return "en";
	}

	// ---- Start, sign-in and sign-out -----------------------------------------------------------

	/**
	 * The first request of a run. A stored session is checked with the server and leads to the
	 * main menu; without one the sign-in choice appears, or the main menu when the app lets people
	 * play before signing in.
	 */
	public void startSession() {
		if (SessionManager.getInstance().hasSession()) {
			post("/profile", new JSONObject(), new Show(null) {
				@Override
				void answered(JSONObject data) {
					CurrentUser.getInstance().set(data);
					if (isSignedIn()) {
						enterPlatform();
					} else {
						listener.onFlags(1, new int[] { 5 });
					}
				}

				@Override
				void refused(int status, JSONObject data) {
					if (status == 0) {
						forgetUser();
						startSession();
					} else {
						super.refused(status, data);
					}
				}
			});
		} else if (playGameBeforeSignin) {
			listener.onAction(100, null);
		} else {
			listener.onFlags(1, new int[] { 1 });
		}
	}

	/** Takes over a session handed in from outside (e.g. by the game) and starts with it. */
	public void resumeSession(String session) {
		SessionManager.getInstance().setSession(session);
		startSession();
	}

	/** Leaves the current account for the session handed in. */
	public void switchSession(String session) {
		forgetUser();
		resumeSession(session);
	}

	/** The e-mail sign-in form, with the last e-mail used (onData 2, "message"). */
	public void showEmailSignIn() {
		listener.onFlags(1, new int[] { 2 });
		String email = PrefsStore.getValue("email");
		listener.onData(2, MessageFactory.create(1, email == null ? "" : email));
	}

	/** The sign-up form. */
	public void showSignUp() {
		listener.onFlags(1, new int[] { 3 });
	}

	/** The terms, opened from the sign-up form's link (onData 20). */
	public void showTerms() {
		listener.onData(20, null);
	}

	/**
	 * The terms were accepted. A new social or phone account waiting for them enters the platform;
	 * on the sign-up form the terms box is ticked (onData 21).
	 */
	public void acceptTerms() {
		if ("pending".equals(PrefsStore.getValue("terms"))) {
			PrefsStore.put("terms", "1");
			enterPlatform();
		} else {
			listener.onData(21, null);
		}
	}

	/** The terms were refused by a new account waiting for them: it is signed out. */
	public void refuseTerms() {
		signOut();
	}

	/** Logout, confirmed in the settings. */
	public void logout() {
		signOut();
	}

	public void signIn(ResultCallback callback, final String email, String password) {
		post("/signin", json("email", email, "password", password), new Show(callback) {
			@Override
			void answered(JSONObject data) {
				PrefsStore.put("email", email);
				signedIn(data, "email");
				enterPlatform();
			}
		});
	}

	/** A new e-mail account goes on to the after-sign-up profile (avatar and gender) first. */
	public void signUp(ResultCallback callback, final String name, final String email, String password) {
		post("/signup", json("nickname", name, "email", email, "password", password, "country", java.util.Locale.getDefault().getCountry(), "language", CurrentUser.getInstance().getLanguage()), new Show(callback) {
			@Override
			void answered(JSONObject data) {
				PrefsStore.put("email", email);
				signedIn(data, "email");
				listener.onFlags(2, new int[] { 4 });
				listener.onData(4, data);
			}
		});
	}

	/** The server sends a new password to the address; its answer is shown as an alert. */
	public void recoverPassword(ResultCallback callback, String email) {
		post("/recover", json("email", email), new Show(callback, 0, 0, null, 101));
	}

	/** Sends a sign-in code to the phone's Telegram account. */
	public void requestVerificationCode(String phone) {
		PrefsStore.put("phone", phone);
		post("/phone/code", json("phone", phone), new Show(null) {
			@Override
			void answered(JSONObject data) {
				listener.notifyMessage(data.optString("message"));
			}
		});
	}

	public void resendVerification() {
		requestVerificationCode(PrefsStore.getValue("phone"));
	}

	public void verifyPhone(final String phone, String code) {
		post("/phone/verify", json("phone", phone, "code", code, "country", java.util.Locale.getDefault().getCountry(), "language", CurrentUser.getInstance().getLanguage()), new Show(null) {
			@Override
			void answered(JSONObject data) {
				PrefsStore.put("telegram_id", phone);
				signedIn(data, "telegram");
				enterOrAskTerms();
			}
		});
	}

	/**
	 * Facebook sign-in through the Facebook SDK: once its session is open, the Facebook user is
	 * signed in to the platform (a first visit creates the account and asks for the terms).
	 */
	public void connectSocial(final Dialog loadingDialog, Context activity) {
		loadingDialog.show();
		Session.openActiveSession((Activity) activity, true, new Session.StatusCallback() {
			@Override
			public void call(Session session, SessionState state, Exception exception) {
				if (session.isOpened()) {
					Request.newMeRequest(session, new Request.GraphUserCallback() {
						@Override
						public void onCompleted(GraphUser user, Response response) {
							loadingDialog.dismiss();
							if (user != null) {
								signInWith("facebook", user.getId(), user.getName());
							} else if (listener != null) {
								listener.onData(102, MessageFactory.create(0, response.getError().getErrorMessage()));
							}
						}
					}).executeAsync();
				} else if (state.isClosed()) {
					loadingDialog.dismiss();
					if (exception != null && listener != null) {
						listener.onData(102, MessageFactory.create(0, exception.getMessage()));
					}
				}
			}
		});
	}

	/** True for a free nickname; the answer is shown as a message when show is set. */
	public void checkNickname(String nickname, boolean show) {
		post("/check", json("nickname", nickname), new Show(null, 0, 0, null, show ? new int[] { 103 } : new int[0]));
	}

	/** True when the password is the account's; the answer is shown when show is set. */
	public void checkCredentials(String email, String password, boolean show) {
		post("/check", json("email", email, "password", password), new Show(null, 0, 0, null, show ? new int[] { 103 } : new int[0]));
	}

	/** Deletes the account after checking its password, and signs out. */
	public void withdraw(String password) {
		post("/account/delete", json("password", password), new Show(null) {
			@Override
			void answered(JSONObject data) {
				signOut();
				listener.onData(101, data);
			}
		});
	}

	// ---- Main menu tabs ------------------------------------------------------------------------

	/**
	 * Home tab: the user's header (onData 5), the ranking of the current tab (601 friends, 602
	 * country, 603 world) and the navigation bar, in the paged list (onFlags 3).
	 */
	public void requestRankings() {
		if (needsAccount()) {
			return;
		}
		final String scope = AppState.getCurrentTab();
		post("/ranking", json("scope", scope), new Show(null, 5, 3, new int[] { 5, 6, 1 }, 5, rankingCode(scope), 14));
	}

	public void requestRanking(String scope) {
		post("/ranking", json("scope", scope), new Show(null, 0, 0, null, rankingCode(scope)));
	}

	/** Notice tab: the platform's notices and the inbox history in the list screen (onFlags 5, onData 10). */
	public void requestFriends() {
		if (needsAccount()) {
			return;
		}
		post("/notices", new JSONObject(), new Show(null, 6, 5, new int[0], 10, 14));
	}

	/**
	 * Friend tab: the user's header (onData 7), friend requests (17) and friends (9) around the
	 * find-friends buttons (onFlags 4).
	 */
	public void requestGameList() {
		if (needsAccount()) {
			return;
		}
		post("/friends", new JSONObject(), new Show(null, 7, 4, new int[] { 7, 8, 17, 9 }, 7, 17, 9, 14));
	}

	/** Setting tab (onFlags 15, onData 24); the settings are also kept locally. */
	public void requestSettings() {
		if (needsAccount()) {
			return;
		}
		post("/settings", new JSONObject(), new Show(null, 8, 15, new int[0], 24) {
			@Override
			void answered(JSONObject data) {
				keepSettings(data);
				super.answered(data);
			}
		});
	}

	// ---- Settings ------------------------------------------------------------------------------

	/** Version information (onFlags 7). */
	public void showVersionInfo() {
		listener.onFlags(7, new int[0]);
	}

	/** Help and support (onFlags 8). */
	public void showHelp() {
		listener.onFlags(8, new int[0]);
	}

	/** Language choice (onFlags 9). */
	public void showLanguageChoice() {
		listener.onFlags(9, new int[0]);
	}

	/** Challenge-request settings (onFlags 10), after loading the stored ones into SettingStore. */
	public void requestChallengeSettings() {
		post("/settings", new JSONObject(), new Show(null, 0, 10, new int[0]) {
			@Override
			void answered(JSONObject data) {
				keepSettings(data);
				super.answered(data);
			}
		});
	}

	/** Push notifications on ("1") or off ("0"). */
	public void setNotification(String value) {
		saveSetting("notification", value);
	}

	/** Sharing on ("1") or off ("0"), from the settings' share row. */
	public void setShare(String value) {
		saveSetting("share", value);
	}

	/** Keeps a setting locally and on the server; a refusal is shown and the settings reloaded (141). */
	public void saveSetting(String key, String value) {
		PrefsStore.put(key, value);
		if (isSignedIn()) {
			post("/settings", json(key, value), new Show(null) {
				@Override
				void refused(int status, JSONObject data) {
					listener.onData(141, data == null ? MessageFactory.create(status, "") : data);
				}

				@Override
				void answered(JSONObject data) {
					keepSettings(data);
				}
			});
		}
	}

	/** A chosen language: kept, stored on the account, then applied by the screens (711). */
	public void updateLocale(final String language) {
		PrefsStore.put("locale", language);
		if (!isSignedIn()) {
			listener.onAction(711, null);
			return;
		}
		post("/settings", json("language", language), new Show(null) {
			@Override
			void answered(JSONObject data) {
				JSONObject profile = CurrentUser.getInstance().data.optJSONObject("myprofile");
				if (profile != null) {
					put(profile, "language", language);
					CurrentUser.getInstance().set(CurrentUser.getInstance().data);
				}
				listener.onAction(711, null);
			}
		});
	}

	// ---- Profile -------------------------------------------------------------------------------

	/** My profile (onFlags 11 with 1, onData 300). */
	public void showMyProfile() {
		profile(1, 300);
	}

	/** The profile editor (onFlags 11 with 2, onData 301). */
	public void showProfileEditor() {
		profile(2, 301);
	}

	/** The change-password form (onFlags 11 with 3, onData 302). */
	public void showChangePassword() {
		profile(3, 302);
	}

	/** The profile again, for the profile screen on show (onData 300). */
	public void requestProfile() {
		post("/profile", new JSONObject(), new Show(null) {
			@Override
			void answered(JSONObject data) {
				CurrentUser.getInstance().set(data);
				listener.onData(300, data);
			}
		});
	}

	/**
	 * Stores profile fields and, when newPassword is given, the new password after checking the
	 * current one. Empty fields stay as they are. With a callback the answer goes to it; without
	 * one (the after-sign-up profile) the platform goes on to the main menu, unless keepScreen.
	 */
	public void updateAccount(ResultCallback callback, String nickname, String password, String newPassword, String birthday, String gender, final boolean keepScreen) {
		post("/account/update", json("nickname", nickname, "password", password, "newpassword", newPassword, "birthday", birthday, "gender", gender), new Show(callback) {
			@Override
			void answered(JSONObject data) {
				CurrentUser.getInstance().set(data);
				if (!keepScreen) {
					enterPlatform();
				}
			}
		});
	}

	/** Uploads the avatar picked after sign-up; its address comes back as onData 15. */
	public void uploadAvatar(String path) {
		upload(path, 15);
	}

	/** Uploads the profile picture picked in the profile editor; its address comes back as onData 304. */
	public void uploadProfilePicture(String path) {
		upload(path, 304);
	}

	// ---- Friends -------------------------------------------------------------------------------

	/** Sends a friend request ("" from a list, "invite" from an invitation). */
	public void requestFriendship(String appUserNo, String type) {
		post("/friend/request", json("appuserno", appUserNo, "type", type), new Show(null, 0, 0, null, 103));
	}

	/** Accepts a friend request from a push; the new friend can be challenged at once. */
	public void requestGameDetail(final String friendAppUserNo, String friendUserNo) {
		post("/friend/accept", json("appuserno", friendAppUserNo, "userno", friendUserNo), new Show(null) {
			@Override
			void answered(JSONObject data) {
				listener.showChallengeFriend(friendAppUserNo);
			}
		});
	}

	/** Find friends among the platform's Facebook users (onData 9). */
	public void findFacebookFriends() {
		findFriends(json("provider", "facebook"));
	}

	/** Find friends among the platform's VK users. */
	public void findVkFriends(Dialog loadingDialog, Context activity) {
		findFriends(json("provider", "vk"));
	}

	/** Find friends among the platform's Telegram users. */
	public void findTelegramFriends() {
		findFriends(json("provider", "telegram"));
	}

	/** Find friends by the e-mail addresses in the phone book. */
	public void findPhonebookFriends() {
		JSONArray emails = new JSONArray();
		if (isPhonebookEnabled()) {
			Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
					new String[] { ContactsContract.CommonDataKinds.Email.ADDRESS }, null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				emails.put(cursor.getString(0));
			}
			if (cursor != null) {
				cursor.close();
			}
		}
		JSONObject query = new JSONObject();
		put(query, "emails", emails);
		findFriends(query);
	}

	/** Invites someone from outside the platform through another app (e-mail, messenger). */
	public void sendInvitation(Dialog loadingDialog, Context activity, String to, String subject, String text, String url, String packageName) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_EMAIL, new String[] { to });
		send.putExtra(Intent.EXTRA_SUBJECT, subject);
		send.putExtra(Intent.EXTRA_TEXT, text + " " + url);
		startShare(activity, send, packageName);
	}

	// ---- Share (codes 5, 6 and 7 come from the share popup's Facebook, VK and Google items) ----

	public void shareToFacebook() {
		share("com.facebook.katana");
	}

	public void shareToVk(Dialog loadingDialog, Context activity) {
		share("com.vkontakte.android");
	}

	public void shareToGoogle() {
		share("com.google.android.apps.plus");
	}

	// ---- Challenges ----------------------------------------------------------------------------

	/**
	 * Challenge a player with the score the game handed over (type 4): the friends to pick from
	 * (onData 112), with random opponents kept for Back (CurrentUser data "compete_list").
	 */
	public void requestAccountInfo() {
		if (needsAccount()) {
			return;
		}
		post("/account", new JSONObject(), new Show(null) {
			@Override
			void answered(JSONObject data) {
				put(data, "pascore", scoreOrZero());
				CurrentUser.getInstance().set(data);
				listener.onData(112, data);
			}
		});
	}

	/** Random opponents to challenge, from the random-challenge button (onData 113). */
	public void requestChallengeHistory() {
		findOpponents();
	}

	/** Random opponents for the score the game handed over (type 3). */
	public void requestChallengeDetail(String score) {
		AppState.pendingGameScore = score;
		AppState.autoChallenge = true;
		findOpponents();
	}

	/**
	 * Offers the mini games for a challenge of this opponent: with a score from the game, to play
	 * one for a bonus or send at once (onData 121); without, to play one (onData 122).
	 */
	public void requestChallenge(String opponentAppUserNo) {
		offerGames(1, "oppoappuserno", opponentAppUserNo);
	}

	/** Accepting a challenge: the mini games to answer it with (onData 122). */
	public void acceptChallenge(String challengeId) {
		offerGames(2, "challengeid", challengeId);
	}

	/**
	 * Sends a challenge with the game's score and the mini game's (adScore, bmgNo -1 for none).
	 * Opened by the game, the platform then says so and returns to it (onData 140); otherwise the
	 * waiting match is shown (onData 131).
	 */
	public void sendChallenge(ResultCallback callback, String opponentAppUserNo, long score, long adScore, int bmgNo, String playTime) {
		post("/challenge/send", json("oppoappuserno", opponentAppUserNo, "score", score, "adscore", adScore, "bmgno", bmgNo, "playtime", playTime),
				new Show(callback, 0, 0, null, AppState.launchedForChallenge ? 140 : 131) {
			@Override
			void answered(JSONObject data) {
				AppState.pendingGameScore = "";
				super.answered(data);
			}
		});
	}

	/** Answers a challenge; the result is shown (onData 111), or said before returning to the game (140). */
	public void sendChallengeResult(ResultCallback callback, String challengeId, long score, long adScore, int bmgNo, String playTime) {
		post("/challenge/result", json("challengeid", challengeId, "score", score, "adscore", adScore, "bmgno", bmgNo, "playtime", playTime),
				new Show(callback, 0, 0, null, AppState.launchedForChallenge ? 140 : 111) {
			@Override
			void answered(JSONObject data) {
				AppState.pendingGameScore = "";
				super.answered(data);
			}
		});
	}

	public void declineChallenge(String challengeId) {
		post("/challenge/decline", json("challengeid", challengeId), new Show(null, 0, 0, null, 103));
	}

	/** The user's challenges, sent and received (onData 135). */
	public void requestCompeteList() {
		post("/challenge/list", new JSONObject(), new Show(null, 0, 0, null, 135));
	}

	// ---- Mini games and scores -----------------------------------------------------------------

	/** The mini-game list, to the callback or in an information dialog (onData 16). */
	public void requestGames(Object callback) {
		post("/games", new JSONObject(), new Show((ResultCallback) callback, 0, 0, null, 16));
	}

	public void requestGameInfo(String bmgNo) {
		post("/games", json("bmgno", bmgNo), new Show(null, 0, 0, null, 16));
	}

	/** A mini game's ranking (onFlags 6, onData 11). */
	public void requestGameRanking(String bmgNo) {
		post("/ranking", json("scope", "global", "bmgno", bmgNo), new Show(null, 0, 6, new int[0], 11));
	}

	/** Plays a mini game outside any challenge. */
	public void launchGame(String bmgNo) {
		post("/games", json("bmgno", bmgNo), new Show(null) {
			@Override
			void answered(JSONObject data) {
				JSONObject game = data.optJSONArray("bmg_list").optJSONObject(0);
				Intent intent = new Intent().setClassName(context, "com.priterio.pyxis.ui.PAPlayBmgActivity");
				intent.putExtra("Orientation", game.optString("portrait"));
				intent.putExtra("Bmgurl", game.optString("url"));
				intent.putExtra("Bmgno", game.optString("bmgno"));
				context.startActivity(intent);
			}
		});
	}

	public void submitScore(Object callback, String bmgNo, int score) {
		post("/score", json("bmgno", bmgNo, "score", score), new Show((ResultCallback) callback, 0, 0, null, 103));
	}

	public void reportGameResult(String bmgNo, String score, String playTime, int adScore) {
		post("/score", json("bmgno", bmgNo, "score", Long.parseLong(score) + adScore, "playtime", playTime), new Show(null, 0, 0, null, 103));
	}

	// ---- Items and rewards (won challenges earn game tickets) ----------------------------------

	public void requestInventory() {
		post("/items", new JSONObject(), new Show(null, 0, 0, null, 16));
	}

	public void useItem(String item, String count) {
		post("/items/use", json("item", item, "count", count), new Show(null, 0, 0, null, 103));
	}

	public void giftItem(String appUserNo, String item) {
		sendGift(null, "1", appUserNo, item);
	}

	public void sendGift(Object callback, String count, String appUserNo, String item) {
		post("/items/gift", json("appuserno", appUserNo, "item", item, "count", count), new Show((ResultCallback) callback, 0, 0, null, 103));
	}

	public void requestRewards() {
		post("/rewards", new JSONObject(), new Show(null, 0, 0, null, 16));
	}

	public void claimReward(String rewardNo, String item) {
		post("/rewards/claim", json("rewardno", rewardNo, "item", item), new Show(null, 0, 0, null, 103));
	}

	/** There is no store here: a purchase always answers unpaid. */
	public void purchaseProduct(Dialog loadingDialog, Context activity, String product, String price) {
		listener.onData(102, MessageFactory.create(0, "The purchase was not paid."));
	}

	// ---- Inbox ---------------------------------------------------------------------------------

	public void fetchChallengeRequest(String userNo, ResultCallback callback) {
		fetch("requestchallenged", userNo, callback);
	}

	public void fetchChallengeAccept(String userNo, ResultCallback callback) {
		fetch("acceptchallenged", userNo, callback);
	}

	public void fetchFriendRequest(String userNo, ResultCallback callback) {
		fetch("requestfriend", userNo, callback);
	}

	public void fetchEvent(String eventNo, ResultCallback callback) {
		fetch("event", eventNo, callback);
	}

	public void fetchNotice(String noticeNo, ResultCallback callback) {
		fetch("notice", noticeNo, callback);
	}

	public void fetchRecommendedChallenge(String userNo, ResultCallback callback) {
		fetch("recommendchallenge", userNo, callback);
	}

	/** Hands the messages newer than the last one received to the manager, oldest first. */
	public void fetchInbox(final ChallengeManager manager) {
		String last = PrefsStore.getValue("inbox_last");
		post("/inbox", json("after", last == null ? "0" : last), new ResultCallback() {
			@Override
			public void onResult(int status, JSONObject data) {
				JSONArray messages = data == null ? null : data.optJSONArray("message");
				for (int i = 0; messages != null && i < messages.length(); i++) {
					InboxMessage message = new InboxMessage(messages.optJSONObject(i));
					PrefsStore.put("inbox_last", String.valueOf(message.getNumber()));
					manager.receive(message);
				}
			}
		});
	}

	// ---- Helpers -------------------------------------------------------------------------------

	/**
	 * Hands a successful answer to the listener: the screen state, the screen (onFlags) and each
	 * data code with the whole answer. With a callback, the callback gets every answer instead.
	 */
	private class Show implements ResultCallback
	{
		private final ResultCallback callback;
		private final int state;
		private final int flagsCode;
		private final int[] flags;
		private final int[] dataCodes;

		Show(ResultCallback callback, int state, int flagsCode, int[] flags, int... dataCodes) {
			this.callback = callback;
			this.state = state;
			this.flagsCode = flagsCode;
			this.flags = flags;
			this.dataCodes = dataCodes;
		}

		Show(ResultCallback callback) {
			this(callback, 0, 0, null);
		}

		@Override
		public void onResult(int status, JSONObject data) {
			if (callback != null) {
				callback.onResult(status, data);
			} else if (listener != null) {
				if (status == 1) {
					answered(data);
				} else {
					refused(status, data);
				}
			}
		}

		void answered(JSONObject data) {
			if (state != 0) {
				AppState.setCurrentState(state);
			}
			if (flagsCode != 0) {
				listener.onFlags(flagsCode, flags);
			}
			for (int code : dataCodes) {
				listener.onData(code, data);
			}
		}

		/** An unreachable server is onData 104 (then the platform closes), a refusal an alert (102). */
		void refused(int status, JSONObject data) {
			listener.onData(status < 0 ? 104 : 102, data);
		}
	}

	/**
	 * Sends one request on the request thread, after those sent before it; the answer (status from
	 * "result", or -1 when the server could not be reached) comes back on the main thread.
	 */
	private void post(final String path, final JSONObject body, final ResultCallback callback) {
		put(body, "session", SessionManager.getInstance().getSession());
		put(body, "appid", clientId);
		REQUESTS.execute(new Runnable() {
			@Override
			public void run() {
				JSONObject reply = null;
				try {
					reply = exchange(path, body);
				} catch (Exception e) {
					AppLogger.log("Platform request " + path + " failed: " + e);
				}
				final JSONObject data = reply;
				main.post(new Runnable() {
					@Override
					public void run() {
						callback.onResult(data == null ? -1 : data.optInt("result"), data);
					}
				});
			}
		});
	}

	private static JSONObject exchange(String path, JSONObject body) throws IOException, JSONException {
		HttpURLConnection connection = (HttpURLConnection) new URL(getServerUrl() + path).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(30000);
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
		try {
			OutputStream out = connection.getOutputStream();
			try {
				out.write(body.toString().getBytes("UTF-8"));
			} finally {
				out.close();
			}
			InputStream in = connection.getInputStream();
			try {
				return new JSONObject(new String(readAll(in), "UTF-8"));
			} finally {
				in.close();
			}
		} finally {
			connection.disconnect();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toByteArray();
	}

	/** A JSON object from key, value pairs; null values are left out. */
	private static JSONObject json(Object... keysAndValues) {
		JSONObject json = new JSONObject();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
			put(json, (String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return json;
	}

	private static void put(JSONObject json, String key, Object value) {
		try {
			json.putOpt(key, value);
		} catch (JSONException e) {
			AppLogger.debug("FeatureFlags: " + e);
		}
	}

	private static int rankingCode(String scope) {
		return "friend".equals(scope) ? 601 : "global".equals(scope) ? 603 : 602;
	}

	private static String scoreOrZero() {
		return TextUtils.isEmpty(AppState.pendingGameScore) ? "0" : AppState.pendingGameScore;
	}

	/** Without an account the login prompt appears (onData 22) and the request is not sent. */
	private boolean needsAccount() {
		if (isSignedIn()) {
			return false;
		}
		promptShown = true;
		listener.onData(22, null);
		return true;
	}

	/** Closes a login prompt and opens the main menu (onAction 100). */
	private void enterPlatform() {
		if (promptShown) {
			promptShown = false;
			listener.onData(23, null);
		}
		listener.onAction(100, null);
	}

	/** A new social or phone account accepts the terms first (onFlags 1 with the terms panel 5). */
	private void enterOrAskTerms() {
		if (isSignedIn()) {
			enterPlatform();
		} else {
			listener.onFlags(1, new int[] { 5 });
		}
	}

	private void signedIn(JSONObject data, String provider) {
		SessionManager.getInstance().setSession(data.optString("session"));
		PrefsStore.put("provider", provider);
		PrefsStore.put("terms", data.optInt("isnew") == 1 && !provider.equals("email") ? "pending" : "1");
		CurrentUser.getInstance().set(data);
		ChallengeManager.getInstance().check();
	}

	private void signInWith(final String provider, String snsId, String nickname) {
		post("/sns", json("provider", provider, "snsid", snsId, "nickname", nickname, "country", java.util.Locale.getDefault().getCountry(), "language", CurrentUser.getInstance().getLanguage()), new Show(null) {
			@Override
			void answered(JSONObject data) {
				signedIn(data, provider);
				enterOrAskTerms();
			}
		});
	}

	/** Ends the session here and on the server, then shows the sign-in choice (onFlags 1 with 1). */
	private void signOut() {
		post("/signout", new JSONObject(), new Show(null) {
			@Override
			void refused(int status, JSONObject data) {
				// The session ends here whatever the server says.
			}
		});
		forgetUser();
		if (Session.getActiveSession() != null) {
			Session.getActiveSession().closeAndClearTokenInformation();
		}
		listener.onFlags(1, new int[] { 1 });
	}

	private void forgetUser() {
		SessionManager.getInstance().setSession(null);
		for (String key : new String[] { "provider", "terms", "telegram_id", "inbox_last" }) {
			PrefsStore.put(key, null);
		}
		CurrentUser.getInstance().set(null);
		ChallengeManager.getInstance().clear();
	}

	private void keepSettings(JSONObject settings) {
		for (String key : new String[] { "notification", "share", "visibility", "online" }) {
			if (settings.has(key)) {
				PrefsStore.put(key, settings.optString(key));
			}
		}
	}

	private void profile(final int view, final int dataCode) {
		post("/profile", new JSONObject(), new Show(null, 0, 11, new int[] { view }, dataCode) {
			@Override
			void answered(JSONObject data) {
				CurrentUser.getInstance().set(data);
				super.answered(data);
			}
		});
	}

	private void findFriends(JSONObject query) {
		post("/friends/find", query, new Show(null, 0, 0, null, 9));
	}

	private void findOpponents() {
		AppState.searching = true;
		post("/users/random", new JSONObject(), new Show(null) {
			@Override
			void answered(JSONObject data) {
				put(data, "pascore", scoreOrZero());
				listener.onData(113, data);
			}
		});
	}

	/** The mini games with the challenge's type, opponent or id, and score, for BmgOptionDialog. */
	private void offerGames(final int challengeType, final String idKey, final String id) {
		post("/games", new JSONObject(), new Show(null) {
			@Override
			void answered(JSONObject data) {
				put(data, "Challengetype", challengeType);
				put(data, idKey, id);
				put(data, "pascore", scoreOrZero());
				listener.onData(TextUtils.isEmpty(AppState.pendingGameScore) ? 122 : 121, data);
			}
		});
	}

	private void upload(String path, int dataCode) {
		byte[] image;
		try {
			FileInputStream in = new FileInputStream(new File(path));
			image = readAll(in);
			in.close();
		} catch (IOException e) {
			listener.onData(102, MessageFactory.create(0, e.getMessage()));
			return;
		}
		post("/account/image", json("image", Base64.encodeToString(image, Base64.NO_WRAP)), new Show(null, 0, 0, null, dataCode));
	}

	private void fetch(String action, String number, final ResultCallback callback) {
		post("/inbox/detail", json("action", action, "userno", number), new ResultCallback() {
			@Override
			public void onResult(int status, JSONObject data) {
				callback.onResult(status, data);
				ChallengeManager.getInstance().answered();
			}
		});
	}

	/** Shares the platform's share text (from the server) through the given app, or any app. */
	private void share(final String packageName) {
		post("/share", new JSONObject(), new Show(null) {
			@Override
			void answered(JSONObject data) {
				Intent send = new Intent(Intent.ACTION_SEND);
				send.setType("text/plain");
				send.putExtra(Intent.EXTRA_TEXT, (data.optString("text") + " " + data.optString("url")).trim());
				startShare(context, send, packageName);
			}
		});
	}

	private static void startShare(Context from, Intent send, String packageName) {
		if (!TextUtils.isEmpty(packageName)) {
			send.setPackage(packageName);
		}
		if (send.resolveActivity(from.getPackageManager()) == null) {
			send.setPackage(null);
			send = Intent.createChooser(send, null);
		}
		if (!(from instanceof Activity)) {
			send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		from.startActivity(send);
	}
}
