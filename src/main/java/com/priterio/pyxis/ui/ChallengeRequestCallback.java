package com.priterio.pyxis.ui;

import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.core.AppState;
import com.priterio.pyxis.core.ChallengeManager;
import com.priterio.pyxis.ui.popup.PushPopupDialog;

import org.json.JSONObject;

// Result callback for the challenge request lookup. Shows the popup on success.
class ChallengeRequestCallback implements ResultCallback {
    final MessageHandler handler;
    private final String type;

    ChallengeRequestCallback(MessageHandler h, String challengeType) {
        handler = h;
        type = challengeType;
    }

    @Override
    public void onResult(int status, JSONObject data) {
        // Success means status 1 with a non-null payload. Otherwise the state falls back to 0 if
        // the manager is active.
        if (status == 1 && data != null) {
            if (PAMainActivity.instance != null && !AppState.blockPopups) {
                // App state is not touched here, unlike the recommend callback. State 2 is set and
                // pushed before the popup is built.
                ChallengeManager.instance.setState(2);
                ChallengeManager.getInstance().update();
                PushPopupDialog popup = new PushPopupDialog(
                        PAMainActivity.instance,
                        type, data.toString(), null);
                // An exception from show() never leaves the callback; the popups that the dialog
                // blocked are allowed again.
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
