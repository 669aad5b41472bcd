package com.priterio.pyxis.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Shares a title, text, link and picture through the app of the chosen share target (1 Facebook,
 * 2 Google, 3 VK), or any app that takes it when that one is not installed.
 */
class ShareTargetListener implements SharePopupWindow.PositionListener
{
	private static final String[] PACKAGES = { "com.facebook.katana", "com.google.android.apps.plus", "com.vkontakte.android" };

	private final String title;
	private final String text;
	private final String url;
	private final String image;

	ShareTargetListener(final String title, final String text, final String url, final String image) {
		this.title = title;
		this.text = text;
		this.url = url;
		this.image = image;
	}

	@Override
	public void onPosition(SharePopupWindow popup, int position, int shareType) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType(TextUtils.isEmpty(image) ? "text/plain" : "image/*");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, (text + " " + (url == null ? "" : url)).trim());
		if (!TextUtils.isEmpty(image)) {
			send.putExtra(Intent.EXTRA_STREAM, Uri.parse(image));
		}
		if (shareType >= 1 && shareType <= PACKAGES.length) {
			send.setPackage(PACKAGES[shareType - 1]);
		}
		if (send.resolveActivity(popup.context.getPackageManager()) == null) {
			send.setPackage(null);
			send = Intent.createChooser(send, title);
		}
		if (!(popup.context instanceof Activity)) {
			send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		popup.context.startActivity(send);
	}
}
