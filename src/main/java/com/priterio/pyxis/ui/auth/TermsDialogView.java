package com.priterio.pyxis.ui.auth;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priterio.pyxis.ui.ActionDispatcher;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UiHelper;

import java.util.Locale;

/**
 * This view used to show the Term and condition to request users to accept
 */
public class TermsDialogView extends LinearLayout {

    /**
     * The confirm button.
     */
    Button confirmButton;

    /**
     * Whether the confirm button is shown and the confirmation is dispatched.
     */
    boolean termsAccepted = false;

    /**
     * The web view to display the terms and condition.
     */
    WebView webView;

    /**
     * Context.
     */
    Context context;

    /**
     * Constructor.
     *
     * @param context1 the activity's context.
     */
    public TermsDialogView(final Context context1) {
        super(context1);

        this.context = context1;

        final LayoutInflater li = (LayoutInflater) context1
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = li.inflate(R.layout.pa_dialog_term_and_condition,
                this, true);

        // Fills the parent in both directions, whatever size the inflated layout's root declares.
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));

        // The webview for display term and condition.
        webView = (WebView) view.findViewById(R.id.pa_term_and_condition_weview);

        // The dismiss button.
        final ImageView dismissButton = (ImageView) view
                .findViewById(R.id.btn_dismiss);
        dismissButton.setOnClickListener(new TermsDismissClickListener(this));

        // The confirm button.
        confirmButton = (Button) view
                .findViewById(R.id.pa_term_and_condition_btn_confirm);
        confirmButton.setOnClickListener(new TermsConfirmClickListener(this));


        webView.setWebViewClient(new TermsWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);

        // The default locale's language code goes in upper case as the locale parameter. For
        // example, "en" becomes "EN".
        String final_url = "https://portal.example/termsconditions.html?locale="
                + Locale.getDefault().getLanguage().toUpperCase();
        webView.loadUrl(final_url);
    }

    /**
     * Confirm terms and condition.
     */
    public void onConfirmTerms() {
        // Dispatches 209 only while the confirm button is shown; otherwise nothing happens.
        if (termsAccepted) {
            ActionDispatcher.getInstance().dispatch(209, null);
        }
    }

    /**
     * Set visibility of confirm button.
     *
     * @param visible {@code true} to display the confirm button, otherwise {@code false}.
     */
    public void setAcceptVisible(boolean visible) {
        // The flag and the button visibility are always set together, so termsAccepted mirrors
        // whether the button is shown.
        termsAccepted = visible;
        if (visible) {
            confirmButton.setVisibility(View.VISIBLE);
        } else {
            confirmButton.setVisibility(View.GONE);
        }
    }

    /**
     * Web view client for term and condition.
     *
     */
    private class TermsWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false keeps every link loading inside this WebView.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shown at each page start, including links followed in the view. It is dismissed on
            // finish or on error.
            UiHelper.showLoadingDialog(context);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            UiHelper.dismissLoadingDialog();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Dismissed on error too, so a failed load does not leave the loading dialog up.
            UiHelper.dismissLoadingDialog();
        }
    }
}
