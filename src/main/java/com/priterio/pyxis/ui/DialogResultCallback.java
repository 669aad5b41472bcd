/*
 * Shows a ResultDialog for a successful result. Code 1 with a body blocks further popups, sets the
 * challenge popup state to 2 and refreshes ChallengeManager before the dialog is built and shown.
 * Any other outcome only resets a pending popup state to 0.
 */
package com.priterio.pyxis.ui;

import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.core.AppState;
import com.priterio.pyxis.core.ChallengeManager;
import com.priterio.pyxis.ui.dialogs.ResultDialog;

import org.json.JSONObject;

class DialogResultCallback implements ResultCallback
{
    final MessageHandler owner;
    
    DialogResultCallback(final MessageHandler owner) {
        this.owner = owner;
    }
    
    @Override
    public void onResult(final int resultCode, final JSONObject jsonObject) {
        if (resultCode == 1 && jsonObject != null) {
            // With no activity, or with popups suppressed, it returns before changing any state.
            if (PAMainActivity.instance == null || AppState.popupSuppressed) {
                return;
            }
            AppState.setPopupAllowed(false);
            ChallengeManager.popupState.set(2);
            ChallengeManager.getInstance().refresh();
            final ResultDialog dialog = new ResultDialog(PAMainActivity.instance, jsonObject, null);
            try {
                dialog.show();
            }
            catch (Exception ex) {
                // A failed show lifts the popup block set above.
                AppState.setPopupAllowed(true);
            }
        }
        else if (ChallengeManager.popupState.isPending()) {
            ChallengeManager.popupState.set(0);
        }
    }
}
