/*
 * Routes inbox messages posted to this Handler into challenge, friend, event, notice and
 * recommendation popups. Only msg.what == 1 is handled. For that case msg.obj is cast to
 * InboxMessage, and its action string picks a FeatureFlags fetch with a matching result callback.
 * The callbacks receive this handler, and each one shows its popup when its result arrives.
 * "acceptfriend" is the one action that builds its popup directly from the message content, with
 * no fetch.
 */
package com.priterio.pyxis.ui;

import android.os.Handler;
import android.os.Message;

import com.priterio.pyxis.core.ChallengeManager;
import com.priterio.pyxis.core.InboxMessage;
import com.priterio.pyxis.platformlib.FeatureFlags;
import com.priterio.pyxis.ui.popup.PushPopupDialog;

// MessageHandler — Handler for incoming inbox messages
class MessageHandler extends Handler {
    final ActionDispatcher owner;

    MessageHandler(ActionDispatcher dispatcher) {
        super();
        owner = dispatcher;
    }

    @Override
    public void handleMessage(Message msg) {
        InboxMessage inbox;
        // The cast runs before the switch, so every message posted here must carry an InboxMessage
        // (or null) in obj, whatever its what value.
        inbox = (InboxMessage) msg.obj;
        switch (msg.what) {
            case 1: {
                String action = inbox.getAction();
                String userNo = inbox.getUserNo();
                // The action string selects one branch by exact match. An unrecognised action does
                // nothing.
                if (action.equals("requestchallenged")) {
                    FeatureFlags.getInstance().fetchChallengeRequest(
                            userNo, new ChallengeRequestCallback(this, action));
                } else if (action.equals("acceptchallenged")) {
                    DialogResultCallback callback = new DialogResultCallback(this);
                    FeatureFlags.getInstance().fetchChallengeAccept(userNo, callback);
                } else if (action.equals("requestfriend")) {
                    TitledJsonDialogCallback cb = new TitledJsonDialogCallback(this, action);
                    FeatureFlags.getInstance().fetchFriendRequest(userNo, cb);
                } else if (action.equals("acceptfriend")) {
                    // The manager state is set and refreshed before the activity check. A missing
                    // activity therefore still changes the state, even though no popup is shown.
                    ChallengeManager.instance.setState(2);
                    ChallengeManager.getInstance().update();
                    String canvasOpts = "";
                    // The message's own content is passed straight to the popup as its JSON text.
                    canvasOpts = inbox.getContent();
                    PushPopupDialog popup = new PushPopupDialog(
                            PAMainActivity.instance, action, canvasOpts, null);
                    if (PAMainActivity.instance != null) {
                        popup.show();
                    }
                } else if (action.equals("event")) {
                    FeatureFlags.getInstance().fetchEvent(
                            userNo, new EventPopupCallback(this));
                } else if (action.equals("notice")) {
                    JsonTitleDialogCallbackAlt noticeCb = new JsonTitleDialogCallbackAlt(this, action);
                    FeatureFlags.getInstance().fetchNotice(userNo, noticeCb);
                } else if (action.equals("recommendchallenge")) {
                    ChallengeRecommendCallback cb = new ChallengeRecommendCallback(this, action);
                    FeatureFlags.getInstance().fetchRecommendedChallenge(userNo, cb);
                }
            }
        }
    }
}
