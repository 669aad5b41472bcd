/*
 * Shows help and support content in a full-size WebView with JavaScript enabled, with a dismiss
 * image handled by a separate listener. The inner client keeps link navigation inside the WebView
 * and ties a loading dialog to each page load. The dialog is shown when a page starts and hidden
 * when the page finishes or an error is reported.
 */
package com.priterio.pyxis.ui.auth;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UiHelper;

public class HelpSupportView extends LinearLayout
{
  Context context;

  WebView webView;

  public HelpSupportView(Context paramContext)
  {
    super(paramContext);

    this.context = paramContext;

    LayoutInflater localLayoutInflater = (LayoutInflater)paramContext.getSystemService("layout_inflater");
    View localView = localLayoutInflater.inflate(R.layout.pa_dialog_help_and_support, this, true);

    setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

    this.webView = ((WebView)localView.findViewById(R.id.webview_help_support));

    ImageView localImageView = (ImageView)localView.findViewById(R.id.btn_dismiss);
    localImageView.setOnClickListener(new DismissClickListener(this));

    // The client is installed before loadUrl, so the very first page load already shows the
    // loading dialog.
    this.webView.setWebViewClient(new PageWebViewClient());
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.loadUrl("https://support.example/home");

    this.webView.setOnKeyListener(new BackKeyListener(this));

    // 130 is View.FOCUS_DOWN. The WebView takes focus so that it can receive key events for the
    // key listener set above.
    this.webView.requestFocus(130);

    this.webView.setOnTouchListener(new WebTouchListener(this));
  }

  // Shows a loading dialog while a page loads and hides it when loading ends or fails
  private class PageWebViewClient extends WebViewClient
  {
    private PageWebViewClient()
    {
    }

    /**
     * Returning false lets the WebView load each clicked link itself instead of passing it to
     * another app.
     */
    public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
    {
      return false;
    }

    public void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
    {
      super.onPageStarted(paramWebView, paramString, paramBitmap);

      UiHelper.showLoadingDialog(HelpSupportView.this.context);
    }

    public void onPageFinished(WebView paramWebView, String paramString)
    {
      super.onPageFinished(paramWebView, paramString);

      UiHelper.dismissLoadingDialog();
    }

    public void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
    {
      super.onReceivedError(paramWebView, paramInt, paramString1, paramString2);

      UiHelper.dismissLoadingDialog();
    }
  }
}
