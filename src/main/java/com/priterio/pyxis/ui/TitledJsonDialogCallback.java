/*
 * Displays a push-style popup. On result 1 with a body, it blocks popups, moves ChallengeManager's
 * popup state to 2 and refreshes it, then shows a PushPopupDialog titled with the constructor's
 * title. Other results just reset a pending popup state to 0. It behaves the same as
 * JsonTitleDialogCallbackAlt.
 */
package com.priterio.pyxis.ui;

import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.core.AppState;
import com.priterio.pyxis.core.ChallengeManager;
import com.priterio.pyxis.ui.popup.PushPopupDialog;

import org.json.JSONObject;

/**
 * Shows the whole JSON body as text under the given title. Skipped when no activity exists or
 * popups are suppressed; a failed show allows popups again.
 */
class TitledJsonDialogCallback implements ResultCallback
{
    final MessageHandler owner;
    private final String title;
    
    TitledJsonDialogCallback(final MessageHandler owner, final String title) {
        this.owner = owner;
        this.title = title;
    }
    
    @Override
    public void onResult(final int resultCode, final JSONObject jsonObject) {
        if (resultCode == 1 && jsonObject != null) {
            // Returns early without changing the popup state or the flag.
            if (PAMainActivity.instance == null || AppState.popupSuppressed) {
                return;
            }
            AppState.setPopupAllowed(false);
            ChallengeManager.popupState.set(2);
            ChallengeManager.getInstance().refresh();
            // The message is the body's compact JSON text, e.g. {"ok":true}.
            final PushPopupDialog dialog = new PushPopupDialog(PAMainActivity.instance, this.title, jsonObject.toString(), null);
            try {
                dialog.show();
            }
            catch (Exception ex) {
                AppState.setPopupAllowed(true);
            }
        }
        else if (ChallengeManager.popupState.isPending()) {
            ChallengeManager.popupState.set(0);
        }
    }
}
