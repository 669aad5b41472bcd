/*
 * Inflates a settings screen with radio-style buttons for a visibility setting and an
 * online-duration setting, both persisted through SettingStore. The constructor and refresh read
 * the stored values and give the matching button the "on" drawable. Each click writes the new
 * value to SettingStore and then repaints from the store, so the highlight follows what was
 * stored. Choosing off hides the sub-layout, and the back button returns through ProfileManager
 * before dispatching action -1.
 */
package com.priterio.pyxis.ui.auth;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priterio.pyxis.platformlib.settings.SettingStore;
import com.priterio.pyxis.ui.ActionDispatcher;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.fragments.ProfileManager;

/**
 * 챌린지 설정
 */
public class ChallengeSettingView extends LinearLayout implements View.OnClickListener
{
    /**
     * Context passed to the constructor, kept alongside the one LinearLayout already holds.
     */
    Context   context;
    /**
     * Container that is shown only while visibility is 1 or 2 and is hidden for 0.
     */
    View      subLayout;
    Button    turnOnButton;
    Button    turnOnFriendButton;
    Button    turnOffButton;
    Button    alwaysOnButton;
    Button    onOneDayButton;
    Button    onSevenDayButton;
    Button    onThreeDayButton;
    ImageView backButton;

    /**
     * The update calls at the end dereference the button fields, so they must run after every
     * findViewById lookup below.
     */
    public ChallengeSettingView(Context context)
    {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the layout becomes a child of this LinearLayout, so the lookups
        // on view search the freshly inflated tree.
        View view = inflater.inflate(R.layout.pa_setting_moreinfo_challenge_request, this, true);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        subLayout = view.findViewById(R.id.layout_sub);
        turnOnButton = (Button) view.findViewById(R.id.btn_turn_on);
        turnOnFriendButton = (Button) view.findViewById(R.id.btn_turn_on_friend_only);
        turnOffButton = (Button) view.findViewById(R.id.btn_turn_off);
        alwaysOnButton = (Button) view.findViewById(R.id.btn_always_on);
        onOneDayButton = (Button) view.findViewById(R.id.btn_on_1_day);
        onThreeDayButton = (Button) view.findViewById(R.id.btn_on_3_day);
        onSevenDayButton = (Button) view.findViewById(R.id.btn_on_7_day);
        backButton = (ImageView) view.findViewById(R.id.btn_back);

        turnOnButton.setOnClickListener(this);
        turnOnFriendButton.setOnClickListener(this);
        turnOffButton.setOnClickListener(this);
        alwaysOnButton.setOnClickListener(this);
        onOneDayButton.setOnClickListener(this);
        onSevenDayButton.setOnClickListener(this);
        onThreeDayButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        updateVisibilityState();
        updateDurationState();
    }

    // Visibility values: 0 = off, 1 = on, 2 = friends only
    private void updateVisibilityState()
    {
        switch (SettingStore.getVisibility(1)) {
            case 0:
                turnOnButton.setBackgroundResource(R.drawable.setting_button_radio_off);
                turnOnFriendButton.setBackgroundResource(R.drawable.setting_button_radio_off);
                turnOffButton.setBackgroundResource(R.drawable.setting_button_radio_on);
                subLayout.setVisibility(View.GONE);
                break;
            case 1:
                turnOnButton.setBackgroundResource(R.drawable.setting_button_radio_on);
                turnOnFriendButton.setBackgroundResource(R.drawable.setting_button_radio_off);
                turnOffButton.setBackgroundResource(R.drawable.setting_button_radio_off);
                subLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                turnOnButton.setBackgroundResource(R.drawable.setting_button_radio_off);
                turnOnFriendButton.setBackgroundResource(R.drawable.setting_button_radio_on);
                turnOffButton.setBackgroundResource(R.drawable.setting_button_radio_off);
                subLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    // Duration values: 3 = always, 4 = one day, 5 = three days, 6 = seven days
    private void updateDurationState()
    {
        switch (SettingStore.getOnlineDuration(3)) {
            case 3:
                alwaysOnButton.setBackgroundResource(R.drawable.setting_button_radio_on);
                onOneDayButton.setBackgroundResource(R.drawable.setting_button_radio_off);
                onThreeDayButton.setBackgroundResource(R.drawable.setting_button_radio_off);
                onSevenDayButton.setBackgroundResource(R.drawable.setting_button_radio_off);
                break;
            case 4:
                alwaysOnButton.setBackgroundResource(R.drawable.setting_button_radio_off);
                onOneDayButton.setBackgroundResource(R.drawable.setting_button_radio_on);
                onThreeDayButton.setBackgroundResource(R.drawable.setting_button_radio_off);
                onSevenDayButton.setBackgroundResource(R.drawable.setting_button_radio_off);
                break;
            case 5:
                alwaysOnButton.setBackgroundResource(R.drawable.setting_button_radio_off);
                onOneDayButton.setBackgroundResource(R.drawable.setting_button_radio_off);
                onThreeDayButton.setBackgroundResource(R.drawable.setting_button_radio_on);
                onSevenDayButton.setBackgroundResource(R.drawable.setting_button_radio_off);
                break;
            case 6:
                alwaysOnButton.setBackgroundResource(R.drawable.setting_button_radio_off);
                onOneDayButton.setBackgroundResource(R.drawable.setting_button_radio_off);
                onThreeDayButton.setBackgroundResource(R.drawable.setting_button_radio_off);
                onSevenDayButton.setBackgroundResource(R.drawable.setting_button_radio_on);
                break;
        }
    }

    /**
     * Re-reads both settings so the screen matches SettingStore after it was changed elsewhere.
     */
    public void refresh()
    {
        updateVisibilityState();
        updateDurationState();
    }

    /**
     * The branches are independent checks by object identity, and each button matches exactly one.
     * Every settings branch stores first and repaints second, so the drawn state comes from the
     * stored value.
     */
    @Override
    public void onClick(View view)
    {
        if (view == backButton) {
            // 챌린지 설정을 마치고 Profile Controller에 알려주기
            ProfileManager.getInstance().goBack();
            // Runs only after ProfileManager has gone back.
            ActionDispatcher.getInstance().dispatch(-1, null);
        }
        if (view == turnOnButton) {
            SettingStore.setVisibility(1);
            subLayout.setVisibility(View.VISIBLE);
            updateVisibilityState();
        }
        if (view == turnOnFriendButton) {
            SettingStore.setVisibility(2);
            subLayout.setVisibility(View.VISIBLE);
            updateVisibilityState();
        }
        if (view == turnOffButton) {
            SettingStore.setVisibility(0);
            subLayout.setVisibility(View.GONE);
            updateVisibilityState();
        }
        if (view == alwaysOnButton) {
            SettingStore.setOnlineDuration(3);
            updateDurationState();
        }
        if (view == onOneDayButton) {
            SettingStore.setOnlineDuration(4);
            updateDurationState();
        }
        if (view == onThreeDayButton) {
            SettingStore.setOnlineDuration(5);
            updateDurationState();
        }
        if (view == onSevenDayButton) {
            SettingStore.setOnlineDuration(6);
            updateDurationState();
        }
    }
}
