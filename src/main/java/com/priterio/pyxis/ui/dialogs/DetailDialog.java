package com.priterio.pyxis.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.priterio.pyxis.ui.R;

/**
 * One notice or event: a header (the date), a title and a message, or an event's text with a
 * link to its page. The setters take effect on refresh (also called prepare and build).
 */
public class DetailDialog extends NoticeDialog
{
	private String header = "";
	private String title = "";
	private String message = "";
	private String linkUrl = null;

	public DetailDialog(Context context, DialogInterface.OnDismissListener dismissListener) {
		super(context, dismissListener);
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public void setTitleAndMessage(String title, String message) {
		this.title = title;
		this.message = message;
	}

	public void setContent(String content) {
		this.message = content;
	}

	/** An event's page: the button takes the description, its click opens the page. */
	public void setLink(String description, String url) {
		if (TextUtils.isEmpty(title)) {
			title = description;
		}
		linkUrl = url;
	}

	public void refresh() {
		titleView.setText(TextUtils.isEmpty(title) ? header : title);
		messageView.setText(TextUtils.isEmpty(title) || TextUtils.isEmpty(header) ? message : header + "\n\n" + message);
		if (linkUrl != null) {
			showOtherButton(R.string.pa_text_open_page);
		}
	}

	public void prepare() {
		refresh();
	}

	public void setHeading(String heading) {
		setHeader(heading);
	}

	public void setLabels(String title, String message) {
		setTitleAndMessage(title, message);
	}

	public void build() {
		refresh();
	}

	@Override
	public void onClick(View view) {
		if (view == otherButton) {
			getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl)));
		}
		dismiss();
	}
}
