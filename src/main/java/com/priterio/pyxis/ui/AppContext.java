package com.priterio.pyxis.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priterio.pyxis.platformlib.ItemModels.CurrentUser;
import com.priterio.pyxis.ui.auth.VersionInfoView;

import org.json.JSONObject;

/**
 * What the screens share about where they are and who is signed in.
 */
public class AppContext
{
	/**
	 * The version-information screen (onFlags 7): the version and the terms and policy pages.
	 * Leaving it clears the instance, so it is built afresh next time.
	 */
	public static class Router extends Fragment
	{
		private static Router instance = null;

		public static Router getInstance() {
			if (instance == null) {
				instance = new Router();
			}
			return instance;
		}

		public void clear() {
			instance = null;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			return new VersionInfoView(getActivity());
		}
	}

	/** The signed-in user as the forms show it, read from the platform's current user. */
	public static class UserManager
	{
		private static UserManager instance = null;

		public final User user = new User();

		public static UserManager getInstance() {
			if (instance == null) {
				instance = new UserManager();
			}
			JSONObject profile = CurrentUser.getInstance().data.optJSONObject("myprofile");
			instance.user.email = profile == null ? "" : profile.optString("useremail");
			return instance;
		}
	}

	public static class User
	{
		public String email = "";
	}
}
