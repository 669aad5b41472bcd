/*
 * Handles the result of a recommended-challenge lookup. On success it sets the ChallengeManager
 * state to 2, refreshes the manager and shows a PushPopupDialog built from the returned JSON. On
 * failure it resets an active manager to state 0.
 */
package com.priterio.pyxis.ui;

import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.core.AppState;
import com.priterio.pyxis.core.ChallengeManager;
import com.priterio.pyxis.ui.popup.PushPopupDialog;

import org.json.JSONObject;

// Result callback for the recommended challenge lookup. Shows the popup on success.
class ChallengeRecommendCallback implements ResultCallback {
    final MessageHandler handler;
    private final String type;

    ChallengeRecommendCallback(MessageHandler h, String challengeType) {
        handler = h;
        type = challengeType;
    }

    @Override
    public void onResult(int status, JSONObject data) {
        // The request counts as a success only with status 1 and non-null data. A success is
        // silently skipped when there is no main activity or when AppState.blockPopups is set.
        if (status == 1 && data != null) {
            if (PAMainActivity.instance != null && !AppState.blockPopups) {
                // The app is marked inactive before the popup shows. If show() throws, it is
                // marked active again so the inactive state is not left behind.
                AppState.setActive(false);
                ChallengeManager.instance.setState(2);
                ChallengeManager.getInstance().update();
                PushPopupDialog popup = new PushPopupDialog(
                        PAMainActivity.instance,
                        type, data.toString(), null);
                try {
                    popup.show();
                } catch (Exception e) {
                    AppState.setActive(true);
                }
            }
        } else {
            if (ChallengeManager.instance.isActive()) {
                ChallengeManager.instance.setState(0);
            }
        }
    }
}
