/*
 * Drives the main bottom menu: the back, home, notice, friend and setting buttons, their
 * highlighted icons, the notice and friend badge counts, and a dim layer over the screen. A tap on
 * a tab highlights its icon and, when ActionDispatcher is ready, dispatches that tab's action
 * (home 500, notice 600, friend 300, setting 700), but only if AppState is not already in that
 * tab's state. The first onResume after onCreate selects home and dispatches 500. The views found
 * in onCreateView are used by updateMenuIcons, updateBadgeCounts and onClick, so those run only
 * after the view exists.
 */
package com.priterio.pyxis.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priterio.pyxis.core.AppState;
import com.priterio.pyxis.ui.ActionDispatcher;
import com.priterio.pyxis.ui.PAMainActivity;
import com.priterio.pyxis.ui.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MainMenuFragment extends Fragment implements View.OnClickListener {

    /**
     * Static so other code can reach the dim layer; set each time the menu view is inflated.
     */
    public static View dimLayout;
    private static MainMenuFragment instance = null;
    /**
     * Static flag set by onCreate and cleared by the first onResume that acts on it.
     */
    private static boolean needsInitialSelect = false;
    private ImageView homeIcon = null;
    private ImageView noticeIcon = null;
    private ImageView friendIcon = null;
    private ImageView settingIcon = null;
    private TextView noticeCountView;
    private TextView friendCountView;

    public static MainMenuFragment getInstance() {
        if (instance == null) {
            instance = new MainMenuFragment();
        }

        return instance;
    }

    /**
     * Resets all four icons to their plain images, then lights only the one matching id; any other
     * id, such as the back button's, leaves all four plain.
     */
    private void updateMenuIcons(int id) {
        homeIcon.setImageResource(R.drawable.common_menu_bt_home);
        friendIcon.setImageResource(R.drawable.common_menu_bt_friend);
        noticeIcon.setImageResource(R.drawable.common_menu_bt_notice);
        settingIcon.setImageResource(R.drawable.common_menu_bt_setting);

        if (id == R.id.pa_main_menu_btn_home) {
            homeIcon.setImageResource(R.drawable.common_menu_bt_home_on);
        } else if (id == R.id.pa_main_menu_btn_notice) {
            noticeIcon.setImageResource(R.drawable.common_menu_bt_notice_on);
        } else if (id == R.id.pa_main_menu_btn_friend) {
            friendIcon.setImageResource(R.drawable.common_menu_bt_friend_on);
        } else if (id == R.id.pa_main_menu_btn_setting) {
            settingIcon.setImageResource(R.drawable.common_menu_bt_setting_on);
        }
    }

    public void updateBadgeCounts(JSONObject jObject) {

        // Both badges are cleared and hidden first, so a key that is missing or not above zero
        // leaves its badge hidden.
        noticeCountView.setText("");
        noticeCountView.setVisibility(View.INVISIBLE);
        friendCountView.setText("");
        friendCountView.setVisibility(View.INVISIBLE);

        try {
            int friendCount = 0;
            int noticeCount = 0;
            if (jObject.has("friendcount")) {
                friendCount = jObject.getInt("friendcount");
            }
            if (jObject.has("noticecount")) {
                // getInt throws JSONException for a value that is not a number; because display
                // happens only after both reads, a bad value in either key leaves both badges
                // hidden.
                noticeCount = jObject.getInt("noticecount");
            }

            if (noticeCount > 0) {
                noticeCountView.setText(String.valueOf(noticeCount));
                noticeCountView.setVisibility(View.VISIBLE);

            }

            if (friendCount > 0) {
                friendCountView.setText(String.valueOf(friendCount));

                friendCountView.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {

        }

    }

    public void clearInstance() {
        instance = null;
    }

    /**
     * Back first closes the dim layer of a popup that left it up; true when it did so, false to let
     * the activity handle the key.
     */
    public boolean handleBack() {
        if (dimLayout != null && dimLayout.getVisibility() == View.VISIBLE) {
            dimLayout.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pa_main_menu_btn_back) {
            // The host activity must be a PAMainActivity for this cast to succeed.
            PAMainActivity activity = (PAMainActivity) getActivity();
            activity.finalized(true);
        } else if (v.getId() == R.id.pa_main_menu_btn_home && AppState.getCurrentState() != 5) {
            updateMenuIcons(R.id.pa_main_menu_btn_home);

            if (ActionDispatcher.isReady()) {
                ActionDispatcher.getInstance().dispatch(500, null);
            }

        } else if (v.getId() == R.id.pa_main_menu_btn_notice && AppState.getCurrentState() != 6) {
            updateMenuIcons(R.id.pa_main_menu_btn_notice);

            if (ActionDispatcher.isReady()) {
                ActionDispatcher.getInstance().dispatch(600, null);
            }

            // Opening notices clears its badge even when the dispatcher was not ready.
            noticeCountView.setText("");
            noticeCountView.setVisibility(View.INVISIBLE);
        } else if (v.getId() == R.id.pa_main_menu_btn_friend && AppState.getCurrentState() != 7) {
            updateMenuIcons(R.id.pa_main_menu_btn_friend);

            if (ActionDispatcher.isReady()) {
                ActionDispatcher.getInstance().dispatch(300, null);
            }

            friendCountView.setText("");
            friendCountView.setVisibility(View.INVISIBLE);
        } else if (v.getId() == R.id.pa_main_menu_btn_setting && AppState.getCurrentState() != 8 && AppState.getCurrentState() != 11 && AppState.getCurrentState() != 13) {
            updateMenuIcons(R.id.pa_main_menu_btn_setting);

            if (ActionDispatcher.isReady()) {
                ActionDispatcher.getInstance().dispatch(700, null);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        needsInitialSelect = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mLayout = inflater.inflate(R.layout.pa_main, container, false);

        mLayout.findViewById(R.id.pa_main_menu_btn_back).setOnClickListener(
                this);

        mLayout.findViewById(R.id.pa_main_menu_btn_home).setOnClickListener(
                this);
        mLayout.findViewById(R.id.pa_main_menu_btn_notice).setOnClickListener(
                this);
        mLayout.findViewById(R.id.pa_main_menu_btn_friend).setOnClickListener(
                this);
        mLayout.findViewById(R.id.pa_main_menu_btn_setting)
                .setOnClickListener(this);

        homeIcon = (ImageView) mLayout.findViewById(R.id.pa_main_menu_img_home);
        noticeIcon = (ImageView) mLayout
                .findViewById(R.id.pa_main_menu_img_notice);
        friendIcon = (ImageView) mLayout
                .findViewById(R.id.pa_main_menu_img_friend);
        settingIcon = (ImageView) mLayout
                .findViewById(R.id.pa_main_menu_img_setting);

        noticeCountView = (TextView) mLayout
                .findViewById(R.id.pa_main_menu_txt_notice_count);
        friendCountView = (TextView) mLayout
                .findViewById(R.id.pa_main_menu_txt_friend_count);

        // Replaces the static dimLayout with the layer from this inflation.
        dimLayout = mLayout.findViewById(R.id.bac_dim_layout);

        return mLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();

        // First resume after creation selects the home tab
        if (needsInitialSelect) {
            updateMenuIcons(R.id.pa_main_menu_btn_home);

            // Unlike onClick, this dispatch does not check ActionDispatcher.isReady first.
            ActionDispatcher.getInstance().dispatch(500, null);

            // Cleared after the dispatch, so later resumes keep the current tab.
            needsInitialSelect = false;
        }
    }

}
