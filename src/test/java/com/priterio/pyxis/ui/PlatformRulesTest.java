/*
 * These tests drive the platform's screens through the PlatformScreens helpers, where tap, type
 * and shown find views by their text and wait up to 3 s for them. The post and account helpers act
 * as a second device talking to the server that is started before each test. Every test begins at
 * the login prompt, and most first make an account, sign in and close the inbox popups. Each test
 * then checks that one form, popup order or error path ends with the expected text or the expected
 * server state.
 */
package com.priterio.pyxis.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.priterio.pyxis.core.ChallengeManager;
import com.priterio.pyxis.core.InboxMessage;
import com.priterio.pyxis.platformlib.FeatureFlags;
import com.priterio.pyxis.ui.popup.PushPopupDialog;
import com.talriro.androidainfinity.Host;

import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The checks, branches and error paths the platform's jobs rest on.
 */
public class PlatformRulesTest extends PlatformScreens
{
	/** The sign-in, forgotten-password and Telegram forms say what is missing before sending anything. */
	@Test
	public void signInFormsCheckTheirFields() throws Exception {
		tap("Sign in");
		tap("Sign in with e-mail");
		tap("Sign in");
		shown("Please enter your e-mail address.");
		back();
		// The e-mail field is now filled, so its empty check passes; "ann" has no @, so the format
		// check is what answers.
		type("E-mail", "ann");
		type("Password", "secret1");
		tap("Sign in");
		shown("The e-mail address is not valid.");
		back();
		// The e-mail field still holds "ann", so the same format message is expected here.
		tap("Forgot your password?");
		shown("The e-mail address is not valid.");
		back();
		// The back image has no text for find to match, so it is clicked through its id.
		host.top().findViewById(R.id.cpn_signin_img_back).performClick();
		tap("Telegram");
		tap("Send code");
		shown("Please enter your phone number.");
		back();
		type("Phone number", "7700900123");
		// A code is requested first, so the Sign in tap below is refused only because the code
		// field is empty.
		tap("Send code");
		tap("Sign in");
		shown("Please enter the code sent to you on Telegram.");
	}

	@Test
	public void signUpChecksEachField() throws Exception {
		tap("Sign in");
		tap("Sign up with e-mail");
		// Each row holds name, e-mail, password, repeated password and the expected message; every
		// row breaks exactly one rule, for example "A" is 1 character, below the 2 required.
		String[][] cases = {
			{ "", "ann@example.org", "secret1", "secret1", "Please enter your name." },
			{ "Ann", "", "secret1", "secret1", "Please enter your e-mail address." },
			{ "A", "ann@example.org", "secret1", "secret1", "The name must be 2 to 30 characters long." },
			{ "Ann", "ann@", "secret1", "secret1", "The e-mail address is not valid." },
			{ "Ann", "ann@example.org", "ab", "ab", "The password must be 4 to 20 letters or digits." },
			{ "Ann", "ann@example.org", "secret1", "secret2", "The two passwords are not the same." } };
		for (String[] c : cases) {
			type("Name", c[0]);
			type("E-mail", c[1]);
			type("Password", c[2]);
			type("Password again", c[3]);
			tap("Create an account");
			shown(c[4]);
			// Back dismisses the message; every field is typed again on the next pass, so no value
			// carries over.
			back();
		}
		// No row should have created the account, so signing in with it must give result 0; the
		// same call is expected to give 1 where account() made the account.
		assertEquals(0, post("/signin", "email", "ann@example.org", "password", "secret1").getInt("result"));
	}

	@Test
	public void changePasswordChecksEachField() throws Exception {
		account("Ann", "ann@example.org");
		signIn("ann@example.org");
		closePopups();
		tap("My profile");
		tap("Change password");
		String[][] cases = {
			{ "", "newpass2", "newpass2", "Please enter your current password." },
			{ "secret1", "", "newpass2", "Please enter a new password." },
			{ "secret1", "newpass2", "", "Please enter the new password again." },
			{ "secret1", "ab", "ab", "The password must be 4 to 20 letters or digits." },
			{ "secret1", "newpass2", "newpass3", "The two passwords are not the same." } };
		for (String[] c : cases) {
			type("Current password", c[0]);
			type("New password", c[1]);
			type("Password again", c[2]);
			tap("Change password");
			shown(c[3]);
			back();
		}
		// None of the refused changes touched the password, so secret1 still signs in.
		assertEquals(1, post("/signin", "email", "ann@example.org", "password", "secret1").getInt("result"));
	}

	/** A birthday in the future is refused; a past one is kept in the profile. */
	@Test
	public void aBirthdayMustBePast() throws Exception {
		account("Ann", "ann@example.org");
		signIn("ann@example.org");
		closePopups();
		tap("My profile");
		tap("Edit profile");
		// The year comes from the device clock, so year + 1 is in the future in every run.
		int year = Calendar.getInstance().get(Calendar.YEAR);
		for (int picked : new int[] { year + 1, 1990 }) {
			tap("Birthday: tap to choose");
			DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
			// DatePicker months count from 0, so 4 is May; this is why the saved value is
			// "1990-05-17".
			picker.updateDate(picked, 4, 17);
			picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			host.waitFor(3 * Host.FRAME);
			// Only the future pick brings a message; the 1990 pick stays in the form for Save.
			if (picked > year) {
				shown("The birthday cannot be in the future.");
				back();
			}
		}
		tap("Save");
		shown("Your profile was updated.");
		assertEquals("1990-05-17", post("/signin", "email", "ann@example.org", "password", "secret1").getJSONObject("myprofile").getString("birthday"));
	}

	/** Two popups up at once (an accepted friend request and a challenge): each answers for its own kind. */
	@Test
	public void anOlderPopupAnswersForItsOwnKind() throws Exception {
		account("Ann", "ann@example.org");
		String ben = account("Ben", "ben@example.org");
		signIn("ann@example.org");
		closePopups();
		// The server's answer to Ben's challenge becomes the text of the second popup below.
		JSONObject challenge = post("/challenge/send", "session", ben, "oppoappuserno", "A1", "score", 500, "adscore", 0, "bmgno", -1, "playtime", "30");
		new PushPopupDialog(PAMainActivity.instance, "challengefriend", "A2", null).show();
		new PushPopupDialog(PAMainActivity.instance, "requestchallenged", challenge.toString(), null).show();
		// OK is tapped in the older friend popup, and the challenge popup must still show its own
		// "Quick Rise".
		tap("OK", "You are friends now.");
		shown("Quick Rise");
	}

	/** A challenge arriving while another popup came up waits for that one, then shows. */
	@Test
	public void anInboxPopupHeldBackComesAfterTheOther() throws Exception {
		account("Ann", "ann@example.org");
		String ben = account("Ben", "ben@example.org");
		signIn("ann@example.org");
		closePopups();
		post("/challenge/send", "session", ben, "oppoappuserno", "A1", "score", 500, "adscore", 0, "bmgno", -1, "playtime", "30");
		// The challenge is fed straight to the inbox, so it arrives before the friend popup opens.
		ChallengeManager.getInstance().receive(new InboxMessage(new JSONObject().put("msgno", 9).put("action", "requestchallenged").put("userno", "2")));
		new PushPopupDialog(PAMainActivity.instance, "challengefriend", "A2", null).show();
		host.waitFor(300);
		// After 300 ms the challenge text must not show in any window while the friend popup is
		// up.
		assertNull(find("Ben challenged you.", false, null));
		tap("Later", "You are friends now.");
		shown("Ben challenged you.");
	}

	/** Opened again in the same process (the game opens it each time), the platform still asks to sign in. */
	@Test
	public void theLoginPromptComesBackWhenThePlatformIsOpenedAgain() throws Exception {
		account("Ann", "ann@example.org");
		signIn("ann@example.org");
		closePopups();
		tap("Exit");
		// A new Host opens the platform again in the same process, so static state from the first
		// opening is kept.
		host = new Host(PAMainActivity.class);
		tap("Settings");
		tap("Sign out");
		// The second tap on "Sign out" answers the confirmation, which uses the same label.
		tap("Sign out");
		host.top().findViewById(R.id.cpn_signinsns_img_back).performClick();
		shown("Please sign in to use this.");
	}

	/** A random challenge with nobody to challenge says so, and its OK closes the platform. */
	@Test
	public void nobodyToChallengeClosesThePlatform() throws Exception {
		account("Ann", "ann@example.org");
		signIn("ann@example.org");
		closePopups();
		tap("Random challenge");
		shown("No player can be challenged right now.");
		tap("OK");
		// A null top activity means the platform has closed.
		assertNull(host.top());
	}

	/** A server that cannot be reached is said, and the platform closes. */
	@Test
	public void anUnreachableServerClosesThePlatform() throws Exception {
		account("Ann", "ann@example.org");
		signIn("ann@example.org");
		closePopups();
		// Only requests made after this line go to the unreachable address, so sign-in has already
		// worked and Friends is the first request to fail.
		System.setProperty(FeatureFlags.SERVER_PROPERTY, "http://localhost:1");
		tap("Friends");
		shown("The game platform cannot be reached.");
		tap("OK");
		assertNull(host.top());
	}
}
