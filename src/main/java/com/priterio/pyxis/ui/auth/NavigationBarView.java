/*
 * Inflates a navigation bar with profile, random-challenge and share buttons and routes their
 * clicks. Profile and random challenge each dispatch a fixed action with no payload. Share shows a
 * notice when sharing is disabled; otherwise it builds a popup with only the enabled providers and
 * anchors it to the share button.
 */
package com.priterio.pyxis.ui.auth;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.priterio.pyxis.platformlib.FeatureFlags;
import com.priterio.pyxis.ui.ActionDispatcher;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.ShareOption;
import com.priterio.pyxis.ui.SharePopupWindow;
import com.priterio.pyxis.ui.UiHelper;

public class NavigationBarView extends LinearLayout
  implements View.OnClickListener
{
  public NavigationBarView(Context paramContext)
  {
    super(paramContext);

    LayoutInflater localLayoutInflater = (LayoutInflater)paramContext.getSystemService("layout_inflater");
    View localView = localLayoutInflater.inflate(R.layout.pa_home_game_navigation_bar, this, true);

    localView.findViewById(R.id.btn_myprofile).setOnClickListener(this);
    localView.findViewById(R.id.btn_randomchallenge).setOnClickListener(this);
    localView.findViewById(R.id.btn_share).setOnClickListener(this);
  }

  public void onClick(View paramView)
  {
    if (paramView.getId() == R.id.btn_myprofile)
    {
      ActionDispatcher.getInstance().dispatch(900, null);
    }
    else
    {
      if (paramView.getId() == R.id.btn_randomchallenge)
      {
        ActionDispatcher.getInstance().dispatch(808, null);
      }
      else
      {
        // Clicks from any other view are ignored.
        if (paramView.getId() != R.id.btn_share)
          return;

        // This is checked before the popup is built, so when sharing is disabled no popup is
        // created.
        if (!ActionDispatcher.getInstance().isShareEnabled())
        {
          UiHelper.showNoticeDialog(getContext(), getContext().getString(R.string.pa_title_notice), getContext().getString(R.string.pa_msg_no_share_option));

          return;
        }

        SharePopupWindow localSharePopupWindow = new SharePopupWindow(getContext());

        // Facebook needs two conditions: the dispatcher must not disable it, and the feature flag
        // must allow Facebook sharing. Google and VK depend only on the dispatcher. The options
        // carry the fixed ids 1, 2 and 3, in the order they are added.
        if ((!ActionDispatcher.getInstance().isFacebookDisabled()) && (FeatureFlags.isFacebookShareEnabled()))
          localSharePopupWindow.addItem(new ShareOption(1, getContext().getString(R.string.pa_text_share_to_fb), getResources().getDrawable(R.drawable.find_friends_icon_facebook)));

        if (!ActionDispatcher.getInstance().isGoogleDisabled())
          localSharePopupWindow.addItem(new ShareOption(2, getContext().getString(R.string.pa_text_share_to_gg), getResources().getDrawable(R.drawable.find_friends_icon_google)));

        if (!ActionDispatcher.getInstance().isVkDisabled())
          localSharePopupWindow.addItem(new ShareOption(3, getContext().getString(R.string.pa_text_share_to_vk), getResources().getDrawable(R.drawable.find_friends_icon_vk)));

        localSharePopupWindow.setPositionListener(new SelectionChangeListener(this));
        localSharePopupWindow.setDismissCallback(new HideImageCallback(this));
        // showAtAnchor is reached even when none of the three options were added.
        localSharePopupWindow.showAtAnchor(paramView, 1, false);
      }
    }
  }
}
