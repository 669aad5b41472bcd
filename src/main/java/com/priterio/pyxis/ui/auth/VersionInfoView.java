/*
 * Shows the version screen, whose two entries each open a full-screen dialog holding a WebView.
 * term_use opens the terms dialog and policy opens the privacy dialog. Both use the same layout
 * and build their page address from the device language. A shared TermsWebViewClient shows a
 * loading dialog while a page loads and hides it on finish. On an error it also dismisses
 * whichever dialog is showing. The back button gets an ExitClickListener.
 */
package com.priterio.pyxis.ui.auth;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UiHelper;

import java.util.Locale;

public class VersionInfoView extends LinearLayout implements View.OnClickListener
{

	/**
	 * Each show call creates a new dialog and WebView and overwrites these references;
	 * onReceivedError reads the dialog fields to decide what to dismiss.
	 */
	WebView termsWebView;
	WebView policyWebView;

	Context context;

	Dialog termsDialog;
	Dialog policyDialog;

	public VersionInfoView(Context context)
	{
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		View view = inflater.inflate(R.layout.pa_setting_moreinfo_version, this, true);
		this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		findViewById(R.id.term_use).setOnClickListener(this);
		findViewById(R.id.policy).setOnClickListener(this);

		ImageView imageView = (ImageView) view.findViewById(R.id.btn_back);
		imageView.setOnClickListener(new ExitClickListener(this));

	}

	private void showPolicyDialog()
	{

		// A full-screen theme without a title bar, so the page fills the display.
		this.policyDialog = new Dialog(this.getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);

		this.policyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.policyDialog.setContentView(R.layout.pa_dialog_help_and_support);
		// Touches outside cannot close the dialog; the dismiss button in the layout is the exit.
		this.policyDialog.setCanceledOnTouchOutside(false);
		this.policyDialog.findViewById(R.id.btn_dismiss).setOnClickListener(new PolicyDismissClickListener(this));

		TextView title = (TextView) this.policyDialog.findViewById(R.id.title);
		title.setText(R.string.pa_text_setting_more_privacy);

		this.policyWebView = (WebView) this.policyDialog.findViewById(R.id.webview_help_support);
		this.policyWebView.setWebViewClient(new TermsWebViewClient());

		final WebSettings webSettings = this.policyWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// Locale.getDefault().getLanguage() gives a lowercase code such as "en", which is
		// upper-cased to "EN" before being appended as the locale parameter.
		String s = "https://games-site.example/termsconditions.html?locale=" + Locale.getDefault().getLanguage().toUpperCase();

		this.policyWebView.loadUrl(s);

		policyDialog.show();
	}

	private void showTermsDialog()
	{

		this.termsDialog = new Dialog(this.getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);

		this.termsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.termsDialog.setContentView(R.layout.pa_dialog_help_and_support);
		this.termsDialog.setCanceledOnTouchOutside(false);
		// The terms dialog uses the same dismiss listener class as the policy dialog.
		this.termsDialog.findViewById(R.id.btn_dismiss).setOnClickListener(new PolicyDismissClickListener(this));

		TextView title = (TextView) this.termsDialog.findViewById(R.id.title);
		title.setText(R.string.pa_text_setting_more_term);

		this.termsWebView = (WebView) this.termsDialog.findViewById(R.id.webview_help_support);
		this.termsWebView.setWebViewClient(new TermsWebViewClient());

		final WebSettings webSettings = this.termsWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		String s = "https://games-site.example/termsconditions.html?locale=" + Locale.getDefault().getLanguage().toUpperCase();

		this.termsWebView.loadUrl(s);

		termsDialog.show();

	}

	/**
	 * Shared by both dialogs, so its callbacks cannot tell which dialog's page is loading.
	 */
	private class TermsWebViewClient extends WebViewClient
	{

		/**
		 * Returning true tells the WebView not to load the requested URL, so links tapped inside
		 * the page are not followed.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			super.onPageFinished(view, url);
			UiHelper.dismissLoadingDialog();
		}

		/**
		 * Each page start shows a loading dialog, which onPageFinished or onReceivedError hides
		 * again.
		 */
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			super.onPageStarted(view, url, favicon);
			UiHelper.showLoadingDialog(getContext());
		}

		/**
		 * Dismisses both dialogs if they are showing, so a failed load closes the screen instead
		 * of leaving it open with an empty page.
		 */
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		{
			super.onReceivedError(view, errorCode, description, failingUrl);
			UiHelper.dismissLoadingDialog();

			if (termsDialog != null && termsDialog.isShowing()) {
				termsDialog.dismiss();
			}

			if (policyDialog != null && policyDialog.isShowing()) {
				policyDialog.dismiss();
			}
		}

	}

	/**
	 * Separate id checks send term_use to the terms dialog and policy to the privacy dialog; other
	 * ids do nothing.
	 */
	@Override
	public void onClick(View v)
	{

		if (v.getId() == R.id.term_use) {
			showTermsDialog();
		} 

		if (v.getId() == R.id.policy) {
			showPolicyDialog();
		} 

	}

}
