package com.priterio.pyxis.ui.auth;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.priterio.pyxis.platformlib.FeatureFlags;
import com.priterio.pyxis.ui.ActionDispatcher;
import com.priterio.pyxis.ui.R;

/**
 * This view used to show the page with 'find friend's to display option
 * to connect to friends. If user already connected to a social, the option will not display again.
 */
public class FindFriendsView extends LinearLayout implements CaseView {


    public FindFriendsView(final Context context1) {
        super(context1);
        final LayoutInflater li = (LayoutInflater) context1
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View item = li.inflate(R.layout.pa_fr_find_friends, this, true);

        // The facebook link button.
        Button button = (Button) item.findViewById(R.id.frgm_friend_imv_fb);
        // Hide the button if already connected
        if (ActionDispatcher.getInstance().isFacebookConnected()) {
            button.setVisibility(View.GONE);
        } else {
            button.getBackground().setAlpha(255);
            button.setOnClickListener(new FacebookLinkClickListener(this));
            // The flag only swaps in the "on" drawable. The click listener is attached whether the
            // feature is on or off.
            if (FeatureFlags.isFacebookEnabled()) {
                button.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.friends_link_facebook_on));
            }
        }

        // The Google+ link button.
        button = (Button) item.findViewById(R.id.frgm_friend_imv_gp);
        // Hide the button if already connected
        if (ActionDispatcher.getInstance().isGoogleConnected()) {
            button.setVisibility(View.GONE);
        } else {
            button.getBackground().setAlpha(255);
            button.setOnClickListener(new GoogleClickListener(this));
            if (FeatureFlags.isGoogleEnabled()) {
                button.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.friends_link_google_on));
            }
        }

        // The VK link button.
        button = (Button) item.findViewById(R.id.frgm_friend_imv_vk);
        // Hide the button if already connected
        if (ActionDispatcher.getInstance().isVkConnected()) {
            button.setVisibility(View.GONE);
        } else {
            button.getBackground().setAlpha(255);
            button.setOnClickListener(new CaseMenuClickListener(this));
            if (FeatureFlags.isVkEnabled()) {
                button.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.friends_link_vk_on));
            }
        }

        // The Phonebook link button.
        button = (Button) item.findViewById(R.id.frgm_friend_imv_contact);
        // Phonebook and Telegram buttons have no connection check. They are always visible and
        // clickable, and their flags only change the drawable.
        button.setOnClickListener(new CaseSubmenuClickListener(this));
        if (FeatureFlags.isPhonebookEnabled()) {
            button.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.friends_link_phonebook_on));
        }

        // The Telegram link button.
        button = (Button) item.findViewById(R.id.frgm_friend_imv_telegram);
        button.setOnClickListener(new LoginRequiredClickListener(this));
        if (FeatureFlags.isTelegramEnabled()) {
            button.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.friends_link_telegram_on));
        }
    }

}
