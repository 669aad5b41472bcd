package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.MessageFactory;
import com.priterio.pyxis.platformlib.Storage.PrefsStore;

import java.io.File;

import org.json.JSONObject;

/**
 * The platform's data models and folders.
 */
public class ItemModels
{
	/**
	 * The signed-in user. data is the server's latest account answer: "myprofile" always, and after
	 * requestAccountInfo also "friend", "compete_list" and "pascore". The profile part is kept in
	 * the preferences so a restart finds it.
	 */
	public static class CurrentUser
	{
		private static CurrentUser instance = null;

		public JSONObject data = new JSONObject();

		public static CurrentUser getInstance() {
			if (instance == null) {
				instance = new CurrentUser();
				instance.data = MessageFactory.parse(PrefsStore.getValue("user"));
			}
			return instance;
		}

		/** The account's language; without an account the language setting, else "en". */
		public String getLanguage() {
			JSONObject profile = data.optJSONObject("myprofile");
			if (profile != null && profile.optString("language").length() > 0) {
				return profile.optString("language");
			}
			String setting = PrefsStore.getValue("locale");
			return setting == null || setting.equals("system") ? "en" : setting;
		}

		/** Keeps a new account answer; null forgets the user. */
		public void set(JSONObject account) {
			data = account == null ? new JSONObject() : account;
			JSONObject profile = data.optJSONObject("myprofile");
			PrefsStore.put("user", profile == null ? null : "{\"myprofile\":" + profile + "}");
		}
	}

	/** A row of the notice list. */
	public static abstract class ItemModel
	{
		protected final String title;
		protected final String message;

		protected ItemModel(String title, String message) {
			this.title = title;
			this.message = message;
		}

		public String getTitle() {
			return title;
		}

		public String getMessage() {
			return message;
		}
	}

	/** A platform notice, opened in a dialog with its header (the date). */
	public static class DetailedItemModel extends ItemModel
	{
		private final String header;

		public DetailedItemModel(String header, String title, String message) {
			super(title, message);
			this.header = header;
		}

		public String getHeader() {
			return header;
		}
	}

	/** An inbox message, opened in a notice dialog. */
	public static class MessageItemModel extends ItemModel
	{
		public MessageItemModel(String title, String message) {
			super(title, message);
		}
	}

	/** Where the picture pickers look for the picture they saved. Set by FeatureFlags. */
	public static class Paths
	{
		public static File cacheDir = null;
	}

	/** Where pictures are saved before upload; the same folder as Paths.cacheDir. */
	public static class StoragePaths
	{
		public static File imageDir = null;
	}
}
