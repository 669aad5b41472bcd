/*
 * Builds a sign-in screen with back, sign-up and sign-in buttons plus four social sign-in buttons.
 * The first three always get click listeners. Each social button is hidden when the action
 * dispatcher reports its provider disabled, and otherwise gets its own listener. Three
 * package-level methods turn sign-in, sign-up and social sign-in into dispatcher actions, each
 * sent with no payload.
 */
package com.priterio.pyxis.ui.auth;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priterio.pyxis.ui.ActionDispatcher;
import com.priterio.pyxis.ui.R;

public class SignInSnsView extends LinearLayout
{
  public SignInSnsView(Context paramContext)
  {
    super(paramContext);

    LayoutInflater localLayoutInflater = (LayoutInflater)paramContext.getSystemService("layout_inflater");
    View localView = localLayoutInflater.inflate(R.layout.pa_cpn_signin_sns, this, true);

    ImageView localImageView = (ImageView)localView.findViewById(R.id.cpn_signinsns_img_back);
    localImageView.setOnClickListener(new SignInSnsBackListener(this));

    Button signUpButton = (Button)localView.findViewById(R.id.cpn_signinsns_btn_signup);
    signUpButton.setOnClickListener(new SignUpLinkClickListener(this));

    Button signInButton = (Button)localView.findViewById(R.id.cpn_signinsns_btn_signin);
    signInButton.setOnClickListener(new SignInClickListener(this));

    Button facebookButton = (Button)localView.findViewById(R.id.cpn_signinsns_btn_fb);

    if (ActionDispatcher.getInstance().isFacebookDisabled())
    {
      // View.GONE: the hidden button takes no layout space and gets no listener.
      facebookButton.setVisibility(View.GONE);
    }
    else
    {
      Drawable localDrawable = getResources().getDrawable(R.drawable.friends_link_facebook_default);

      localDrawable.setAlpha(255);

      facebookButton.setOnClickListener(new FacebookClickListener(this));
    }

    // Google, VK and Telegram follow the same hide-or-wire pattern as Facebook, each checked on
    // its own, so any mix of providers can appear.
    Button googleButton = (Button)localView.findViewById(R.id.cpn_signinsns_btn_gp);

    if (ActionDispatcher.getInstance().isGoogleDisabled())
    {
      googleButton.setVisibility(View.GONE);
    }
    else
    {
      Drawable localDrawable = getResources().getDrawable(R.drawable.friends_link_google_default);

      localDrawable.setAlpha(255);

      googleButton.setOnClickListener(new GoogleClickListener(this));
    }

    Button vkButton = (Button)localView.findViewById(R.id.cpn_signinsns_btn_vk);

    if (ActionDispatcher.getInstance().isVkDisabled())
    {
      vkButton.setVisibility(View.GONE);
    }
    else
    {
      Drawable localDrawable = getResources().getDrawable(R.drawable.friends_link_vk_default);

      localDrawable.setAlpha(255);

      vkButton.setOnClickListener(new VkClickListener(this));
    }

    Button telegramButton = (Button)localView.findViewById(R.id.cpn_signinsns_btn_telegram);

    if (ActionDispatcher.getInstance().isTelegramDisabled())
    {
      telegramButton.setVisibility(View.GONE);
    }
    else
    {
      Drawable localDrawable = getResources().getDrawable(R.drawable.friends_link_vk_default);

      localDrawable.setAlpha(255);

      telegramButton.setOnClickListener(new TelegramClickListener(this));
    }
  }

  /**
   * Dispatches action 204 with no payload. The method is final and package-private, so only code
   * in this package can call it and subclasses cannot change it.
   */
  final void openSignIn()
  {
    ActionDispatcher.getInstance().dispatch(204, null);
  }

  final void openSignUp()
  {
    ActionDispatcher.getInstance().dispatch(206, null);
  }

  /**
   * The three entry points differ only in the action number they send: 204 for sign-in, 206 for
   * sign-up and 205 for social sign-in.
   */
  final void openSocialSignIn()
  {
    ActionDispatcher.getInstance().dispatch(205, null);
  }
}
