/*
 * Shows a DetailDialog for an event popup. On code 1 with a body it sets the challenge popup state
 * to 2, refreshes ChallengeManager, and fills the dialog from the eventpopup, eventurldesc and
 * eventurl keys. Unlike the other popup callbacks, it doesn't touch AppState's popup-allowed flag.
 * Other outcomes reset a pending popup state to 0.
 */
package com.priterio.pyxis.ui;

import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.core.AppState;
import com.priterio.pyxis.core.ChallengeManager;
import com.priterio.pyxis.ui.dialogs.DetailDialog;

import org.json.JSONException;
import org.json.JSONObject;

class EventPopupCallback implements ResultCallback
{
    final MessageHandler owner;
    
    EventPopupCallback(final MessageHandler owner) {
        this.owner = owner;
    }
    
    @Override
    public void onResult(final int resultCode, final JSONObject jsonObject) {
        if (resultCode == 1 && jsonObject != null) {
            if (PAMainActivity.instance == null || AppState.popupSuppressed) {
                return;
            }
            ChallengeManager.popupState.set(2);
            ChallengeManager.getInstance().refresh();
            final DetailDialog detailDialog = new DetailDialog(PAMainActivity.instance, null);
            try {
                // getString throws JSONException if a key is missing or null; the dialog is then
                // not shown, and the popup state stays at 2.
                detailDialog.setContent(jsonObject.getString("eventpopup"));
                detailDialog.setLink(jsonObject.getString("eventurldesc"), jsonObject.getString("eventurl"));
                detailDialog.prepare();
                detailDialog.show();
            }
            catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        else if (ChallengeManager.popupState.isPending()) {
            ChallengeManager.popupState.set(0);
        }
    }
}
