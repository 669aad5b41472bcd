/*
 * Drives the platform's screens from PAMainActivity as a user would, through the helpers of
 * PlatformScreens, whose @Before starts a fresh server and host and whose @After backs out and
 * stops them. Other players and their actions are created directly on the server with post and
 * account, and each job is checked both by the text the screens show and by what the server
 * answers afterwards. Most jobs follow the same order: account, then signIn, then closePopups, and
 * only then the tabs. closePopups is needed because sign-in brings inbox popups that would cover
 * the screens being tapped.
 */
package com.priterio.pyxis.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;

import com.priterio.pyxis.platformlib.FeatureFlags;
import com.priterio.pyxis.platformlib.SessionManager;
import com.priterio.pyxis.ui.dialogs.LoginPromptDialog;
import com.priterio.pyxis.ui.fragment.HelpFragment;
import com.priterio.pyxis.ui.fragments.AvatarPickerFragment;
import com.priterio.pyxis.ui.fragments.MainMenuFragment;
import com.talriro.androidainfinity.Host;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Each job of the platform's screens, from its start as a user goes through it.
 */
public class PAMainActivityTest extends PlatformScreens
{
	/** Without an account (the app lets people play first) the main menu opens, asking to sign in. */
	@Test
	public void opensOnTheMainMenuAskingToSignIn() {
		// The superclass's @Before has already waited 200 ms after starting, so the menu and the
		// login prompt are checked without any further steps.
		assertSame(MainMenuFragment.getInstance(), ActionDispatcher.currentFragment);
		assertTrue(MainMenuFragment.getInstance().isResumed());
		assertTrue(LoginPromptDialog.getInstance().isShowing());
	}

	@Test
	public void signUpAsksForTheTermsThenTheProfile() throws Exception {
		tap("Sign in");
		tap("Sign up with e-mail");
		type("Name", "Ann");
		type("E-mail", "ann@example.org");
		type("Password", "secret1");
		type("Password again", "secret1");
		tap("Create an account");
		// Creating the account with the terms box unchecked shows this message, and back() closes
		// it so the form can be used again.
		shown("Please accept the terms and conditions.");
		back();
		tap("terms and conditions");
		tap("Accept the terms");
		assertTrue(((CheckBox) shown("I accept the")).isChecked());
		tap("Create an account");
		// popupUntil closes up to six other inbox popups with Back until the welcome notice shows,
		// and the back() after it closes that notice.
		popupUntil("Welcome to the challenge platform.");
		back();
		assertSame(AvatarPickerFragment.getInstance(), ActionDispatcher.currentFragment);
		// Back does not leave the new account's profile; saving it enters the platform.
		for (int i = 0; i < 4; i++) {
			// Four Backs in a row must not leave the profile form, because the check after them
			// expects the name typed at sign-up to still be in its field.
			back();
		}
		// until polls frame by frame for at most 3 s, because the field is filled only after the
		// server's answer arrives on another thread.
		assertTrue(until(() -> ((EditText) find("Name", true, null)).getText().toString().equals("Ann")));
		tap("Female");
		tap("Save");
		shown("My profile");
		assertTrue(FeatureFlags.isSignedIn());
		// Signing in again through post reads back the stored profile, so the gender field shows
		// that Save reached the server.
		assertEquals(1, post("/signin", "email", "ann@example.org", "password", "secret1").getJSONObject("myprofile").getInt("gender"));
	}

	@Test
	public void signInChecksTheFieldsAndThePassword() throws Exception {
		account("Ann", "ann@example.org");
		tap("Sign in");
		tap("Sign in with e-mail");
		type("E-mail", "ann@example.org");
		tap("Sign in");
		shown("Please enter your password.");
		back();
		type("Password", "wrong1");
		tap("Sign in");
		shown("The password is wrong.");
		back();
		// After a wrong password, no sign-in state has been set.
		assertFalse(FeatureFlags.isSignedIn());
		type("Password", "secret1");
		tap("Sign in");
		shown("My profile");
		assertTrue(FeatureFlags.isEmailLogin());
	}

	@Test
	public void aForgottenPasswordIsReplaced() throws Exception {
		account("Ann", "ann@example.org");
		tap("Sign in");
		tap("Sign in with e-mail");
		type("E-mail", "ann@example.org");
		tap("Forgot your password?");
		tap("Yes");
		shown("A new password was sent to ann@example.org.");
	}

	@Test
	public void changePasswordChecksTheCurrentOne() throws Exception {
		account("Ann", "ann@example.org");
		signIn("ann@example.org");
		closePopups();
		tap("My profile");
		tap("Change password");
		type("Current password", "wrong1");
		type("New password", "newpass2");
		type("Password again", "newpass2");
		tap("Change password");
		shown("The current password is wrong.");
		back();
		type("Current password", "secret1");
		tap("Change password");
		shown("Your password was changed.");
		// A result of 1 from /signin with the new password shows the change was stored on the
		// server.
		assertEquals(1, post("/signin", "email", "ann@example.org", "password", "newpass2").getInt("result"));
	}

	/** The profile is edited and its picture picked (the phone's picker and crop answer), shrunk and uploaded. */
	@Test
	public void myProfileIsEditedWithAPicture() throws Exception {
		account("Ann", "ann@example.org");
		signIn("ann@example.org");
		closePopups();
		tap("My profile");
		shown("ann@example.org");
		tap("Edit profile");
		type("Name", "Anne");
		tap("Save");
		shown("Your profile was updated.");
		tap("OK");
		shown("Anne");
		tap("Edit profile");
		shown("Birthday: tap to choose");
		// The avatar image has no text for find to match, so it is clicked directly through the
		// fragment's pickerView.
		com.priterio.pyxis.ui.fragments.SessionManager.getInstance().pickerView.imageView.performClick();
		tap("Choose a picture");
		// The latest intent to other apps is a chooser, and the picker's own ACTION_GET_CONTENT
		// intent is inside its EXTRA_INTENT.
		Intent picker = host.toOtherApps.get(host.toOtherApps.size() - 1);
		assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) picker.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		// receiveResult answers the picker with an image address as the phone's gallery would, and
		// three frames later the crop request should have gone out.
		shadowOf(host.top()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
		host.waitFor(3 * Host.FRAME);
		Intent crop = host.toOtherApps.get(host.toOtherApps.size() - 1);
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// A crop app that hands the picture back by its address alone leaves the picture as it was.
		shadowOf(host.top()).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("output", Uri.parse("content://media/external/images/2")));
		// Only this answer carries a bitmap in "data"; the until below waits for the uploaded
		// picture's URL to point at the server's avatar path.
		shadowOf(host.top()).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
		assertTrue(until(() -> com.priterio.pyxis.ui.fragments.SessionManager.getInstance().pickerView.imageUrl.startsWith(server.getUrl() + "/avatar/")));
	}

	/** An e-mail account finds the players of a network (here Facebook) and asks one to be friends; OK leads Home. */
	@Test
	public void findsFriendsAndAsksOne() throws Exception {
		account("Ann", "ann@example.org");
		// The other player is made through /sns with a network id so that it appears in the
		// network's friend list; its session is used later to read its requests.
		String ben = post("/sns", "provider", "facebook", "snsid", "fb-ben", "nickname", "Ben").getString("session");
		signIn("ann@example.org");
		closePopups();
		tap("Friends");
		tap("Find friends on Facebook");
		tap("Ben (0): ask to be friends");
		shown("A friend request was sent to Ben.");
		// The request list, as the other player sees it, names the sender.
		assertEquals("Ann", post("/friends", "session", ben).getJSONArray("request").getJSONObject(0).getString("username"));
		// Its OK brings Home back with its ranking, and the tabs answer again.
		tap("OK");
		shown("1. Ann 0");
		tap("Friends");
		shown("Find friends on Facebook");
	}

	/** A random opponent is challenged without playing a mini game. */
	@Test
	public void challengesARandomPlayer() throws Exception {
		account("Ann", "ann@example.org");
		String ben = account("Ben", "ben@example.org");
		signIn("ann@example.org");
		closePopups();
		tap("Random challenge");
		tap("Ben (best score 0)");
		tap("Send the challenge without playing");
		shown("Your challenge was sent to Ben.");
		// The first entry in the other player's compete list carries the challenger's nickname.
		assertEquals("Ann", post("/challenge/list", "session", ben).getJSONArray("compete").getJSONObject(0).getString("usernick"));
	}

	@Test
	public void rankingsOfTheCountryAndTheWorld() throws Exception {
		account("Ann", "ann@example.org");
		// This player is made with country FR, while account() uses GB, so the home ranking shows
		// the first account at 1 and the World tab lists this player second.
		post("/signup", "nickname", "Ben", "email", "ben@example.org", "password", "secret1", "country", "FR");
		signIn("ann@example.org");
		closePopups();
		shown("1. Ann 0");
		tap("World");
		tap("2. Ben 0");
		shown("Quick Rise");
	}

	/** The platform's share text goes to the chosen app (no Facebook app here: the chooser). */
	@Test
	public void sharesThePlatformsText() throws Exception {
		account("Ann", "ann@example.org");
		signIn("ann@example.org");
		closePopups();
		tap("Share");
		tap("Facebook");
		// The share intent leaves asynchronously, so the test waits until one has gone to other
		// apps and then reads the intent wrapped inside it.
		assertTrue(until(() -> !host.toOtherApps.isEmpty()));
		Intent send = host.toOtherApps.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("I am stacking towers"));
	}

	/** Notifications off, the language French (the whole screen at once); the settings open again after their stacked screens. */
	@Test
	public void settingsKeepTheNotificationsAndTheLanguage() throws Exception {
		account("Ann", "ann@example.org");
		signIn("ann@example.org");
		closePopups();
		tap("Settings");
		tap("Notifications");
		// Tapping Notifications saves the setting to the server, which is polled until it reads
		// "0".
		assertTrue(until(() -> "0".equals(post("/settings", "session", SessionManager.getInstance().getSession()).getString("notification"))));
		tap("Language");
		tap("Français");
		back();
		// Back returns to the settings screen, which now shows its labels in French.
		shown("Langue");
		shown("Demande de défi");
		back();
		tap("Settings");
		shown("Réglages");
	}

	@Test
	public void settingsPagesAndSignOut() throws Exception {
		account("Ann", "ann@example.org");
		signIn("ann@example.org");
		closePopups();
		tap("Settings");
		tap("Version information");
		assertSame(AppContext.Router.getInstance(), ActionDispatcher.currentFragment);
		tap("Terms of use");
		// Terms of use opens a dialog; the two Backs close it and then the version page.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		back();
		back();
		tap("Help and support");
		assertSame(HelpFragment.getInstance(), ActionDispatcher.currentFragment);
		back();
		tap("Sign out");
		// The second tap hits the confirm dialog's button, which has the same text.
		tap("Sign out");
		shown("Sign in with e-mail");
		assertFalse(SessionManager.getInstance().hasSession());
	}

	/** The inbox's messages come through ChallengeManager.handler as popups: a notice, a friend request, a challenge. */
	@Test
	public void pushPopupsLeadToFriendsAndChallenges() throws Exception {
		account("Ann", "ann@example.org");
		String ben = account("Ben", "ben@example.org");
		// The friend request and the challenge are put on the server before sign-in, so both are
		// waiting in the inbox when it opens.
		post("/friend/request", "session", ben, "appuserno", "A1");
		post("/challenge/send", "session", ben, "oppoappuserno", "A1", "score", 500, "adscore", 0, "bmgno", -1, "playtime", "30");
		signIn("ann@example.org");
		popupUntil("Welcome to the challenge platform.");
		popupUntil("Ben wants to be your friend.");
		tap("Accept friend");
		// The two-argument tap looks only in the window that shows "You are friends now.", because
		// several open popups can each have a Later button.
		tap("Later", "You are friends now.");
		popupUntil("Ben challenged you.");
		tap("Take up the challenge");
		tap("Send the challenge without playing");
		shown("You: 0, Ben: 500");
		// An isfriend of "1" in the other player's list confirms the acceptance reached the
		// server.
		assertEquals("1", post("/friends", "session", ben).getJSONArray("friend").getJSONObject(0).getString("isfriend"));
	}

	@Test
	public void exitClosesThePlatform() throws Exception {
		// Cancel closes the login prompt and Exit on the main menu finishes the platform, so no
		// activity is left and the dispatcher is reset.
		tap("Cancel");
		tap("Exit");
		assertNull(host.top());
		assertFalse(ActionDispatcher.isInitialized());
	}

	/** Facebook's sign-in (also Google's and VK's) opens the SDK's login, whose servers are not here. */
	@Test
	public void facebookSignInGoesToTheSdk() throws Exception {
		tap("Sign in");
		tap("Facebook");
		// The top activity is matched by its class name.
		assertTrue(until(() -> host.top().getClass().getName().equals("com.facebook.LoginActivity")));
		back();
		shown("User canceled log in.");
	}

	/** Telegram: a code to the phone (the stand-in prints it), then the terms. */
	@Test
	public void telegramSignInWithTheCodeAndTheTerms() throws Exception {
		tap("Sign in");
		tap("Telegram");
		type("Phone number", "7700900123");
		// System.out is swapped for a buffer so the code the server prints can be read, and
		// finally restores it even if the wait fails.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			tap("Send code");
			assertTrue(until(() -> printed.toString().contains("Telegram code")));
		} finally {
			System.setOut(out);
		}
		// The pattern expects the typed number with +44 in front of it, and group 1 holds the
		// code's digits.
		Matcher code = Pattern.compile("Telegram code for \\+447700900123: (\\d+)").matcher(printed.toString());
		assertTrue(code.find());
		type("Code", code.group(1));
		tap("Sign in");
		tap("Accept the terms");
		shown("My profile");
		assertTrue(FeatureFlags.isTelegramLogin());
		// The new account's nickname is the full phone number, as read back through /profile.
		assertEquals("+447700900123", post("/profile", "session", SessionManager.getInstance().getSession()).getJSONObject("myprofile").getString("nickname"));
	}
}
