/*
 * Gates a click behind login. The click dispatches action 317 when the user is signed in, or when
 * a session exists and a telegram_id preference is stored. Otherwise it shows a login prompt
 * dialog built on the owner's context.
 */
package com.priterio.pyxis.ui.auth;

import android.view.View;

import com.priterio.pyxis.platformlib.FeatureFlags;
import com.priterio.pyxis.platformlib.SessionManager;
import com.priterio.pyxis.platformlib.Storage;
import com.priterio.pyxis.ui.ActionDispatcher;
import com.priterio.pyxis.ui.dialogs.LoginPromptDialog;

class LoginRequiredClickListener
  implements View.OnClickListener
{
  final FindFriendsView owner;

  LoginRequiredClickListener(FindFriendsView paramFindFriendsView)
  {
    this.owner = paramFindFriendsView;
  }

  public void onClick(View paramView)
  {
    if ((FeatureFlags.isSignedIn()) || ((SessionManager.getInstance().hasSession()) && (Storage.PrefsStore.getValue("telegram_id") != null)))
      ActionDispatcher.getInstance().dispatch(317, null);
    else
      new LoginPromptDialog(this.owner.getContext()).show();
  }
}
