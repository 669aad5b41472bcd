package com.priterio.pyxis.ui;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talriro.androidainfinity.Host;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import platformserver.PlatformServer;

/**
 * The platform's screens started as the start command starts them, against the server stand-in,
 * and used as a user does: views are found by their text and clicked. Another player uses the
 * server from another device (post).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public abstract class PlatformScreens
{
	protected PlatformServer server;
	protected Host host;

	@Before
	public void open() throws Exception {
		server = PlatformServer.start();
		host = new Host(PAMainActivity.class);
		host.waitFor(200);
	}

	/** Leaves as a user does, with Back until the platform closes, so the next test opens it afresh. */
	@After
	public void close() throws Exception {
		for (int i = 0; i < 12 && host.top() != null; i++) {
			host.step("key BACK");
		}
		if (PAMainActivity.instance != null) {
			PAMainActivity.instance.finalized(true);
			host.waitFor(Host.FRAME);
		}
		server.stop();
	}

	/**
	 * The shown view (top window first, or the window showing inWindow) that contains this text, or
	 * for a tap the field with this hint or the clickable view whose text it is (else the clickable
	 * view around it).
	 */
	protected static View find(String text, boolean tap, String inWindow) {
		for (int way = tap ? 1 : 0; way <= (tap ? 2 : 0); way++) {
			List<View> windows = Host.windows();
			for (int i = windows.size() - 1; i >= 0; i--) {
				View found = inWindow == null || find(windows.get(i), inWindow, 0) != null ? find(windows.get(i), text, way) : null;
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static View find(View view, String text, int way) {
		if (!view.isShown()) {
			return null;
		}
		if (view instanceof TextView) {
			String shown = ((TextView) view).getText().toString();
			CharSequence hint = ((TextView) view).getHint();
			if (way == 0 ? shown.contains(text) : way == 1 && (view instanceof EditText ? hint != null && hint.toString().equals(text) : shown.equals(text) && view.isClickable())) {
				return view;
			}
			for (View target = view; way == 2 && shown.equals(text) && target != null; target = target.getParent() instanceof View ? (View) target.getParent() : null) {
				if (target.isClickable()) {
					return target;
				}
			}
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text, way);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Runs the app until the condition holds (answers come from the server on another thread), at most 3 s. */
	protected boolean until(Callable<Boolean> condition) throws Exception {
		for (int t = 0; t < 3000 && !condition.call(); t += Host.FRAME) {
			host.waitFor(Host.FRAME);
		}
		return condition.call();
	}

	/** Waits until the text shows. */
	protected View shown(final String text) throws Exception {
		until(() -> find(text, false, null) != null);
		View view = find(text, false, null);
		assertNotNull("not shown: " + text, view);
		return view;
	}

	/** Taps the button, link or row with this text once it shows. */
	protected void tap(String text) throws Exception {
		tap(text, null);
	}

	/** Taps it in the window that shows inWindow (of several popups). */
	protected void tap(final String text, final String inWindow) throws Exception {
		until(() -> find(text, true, inWindow) != null);
		View view = find(text, true, inWindow);
		assertNotNull("nothing to tap: " + text, view);
		view.performClick();
		host.waitFor(3 * Host.FRAME);
	}

	/** Types into the field with this hint once it shows. */
	protected void type(final String hint, String text) throws Exception {
		until(() -> find(hint, true, null) != null);
		((EditText) find(hint, true, null)).setText(text);
	}

	protected void back() throws Exception {
		host.step("key BACK");
	}

	/** Closes inbox popups with Back until the one with this text shows. */
	protected View popupUntil(String text) throws Exception {
		for (int i = 0; i < 6 && find(text, false, null) == null; i++) {
			until(() -> Host.windows().size() > 1);
			if (find(text, false, null) == null) {
				back();
			}
		}
		return shown(text);
	}

	/** The e-mail sign-in, from the login prompt the platform opens with. */
	protected void signIn(String email) throws Exception {
		tap("Sign in");
		tap("Sign in with e-mail");
		type("E-mail", email);
		type("Password", "secret1");
		tap("Sign in");
		shown("My profile");
	}

	/** Closes the inbox's popups (an account starts with the platform's notices) until none comes for a while. */
	protected void closePopups() throws Exception {
		for (int t = 0; t < 800; t += Host.FRAME) {
			host.waitFor(Host.FRAME);
			if (Host.windows().size() > 1) {
				back();
				t = 0;
			}
		}
	}

	/** A request of another player's device to the platform server, as FeatureFlags sends them. */
	protected static JSONObject post(String path, Object... keysAndValues) throws Exception {
		JSONObject body = new JSONObject();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
			body.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("pyxis.server") + path).openConnection();
		connection.setDoOutput(true);
		connection.getOutputStream().write(body.toString().getBytes("UTF-8"));
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (int n = in.read(); n >= 0; n = in.read()) {
			bytes.write(n);
		}
		return new JSONObject(bytes.toString("UTF-8"));
	}

	/** An e-mail account made on another device (password secret1); its session. */
	protected static String account(String name, String email) throws Exception {
		return post("/signup", "nickname", name, "email", email, "password", "secret1", "country", "GB").getString("session");
	}
}
