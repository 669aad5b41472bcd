/*
 * Turns the challenge JSON behind a dialog into a dispatcher action when the button is pressed.
 * onClick reads the type, opponent user number, challenge id and score, with empty strings for
 * missing keys. It then dispatches action 803 or 806 through the ActionDispatcher singleton,
 * carrying a five-string argument list.
 */
package com.priterio.pyxis.ui;

import android.content.DialogInterface;

import java.util.ArrayList;

import org.json.JSONObject;

// Dispatches the battle start action for the challenge type in the JSON
class ChallengeClickListener implements DialogInterface.OnClickListener {
    final ActionDispatcher owner;
    private final JSONObject challengeJson;

    ChallengeClickListener(ActionDispatcher owner, JSONObject js) {
        this.owner = owner;
        challengeJson = js;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int CHALLENGE_TYPE = -1;
        String oppo_app_user_no = "";
        String challenge_id = "";
        String pascore = "";

        // The -1 default stays when the key is missing, and a non-numeric value reads as 0; either
        // way nothing is dispatched.
        if (challengeJson.has("Challengetype")) {
            CHALLENGE_TYPE = challengeJson.optInt("Challengetype");
        }

        if (challengeJson.has("oppoappuserno")) {
            oppo_app_user_no = challengeJson.optString("oppoappuserno");
        }
        if (challengeJson.has("challengeid")) {
            challenge_id = challengeJson.optString("challengeid");
        }
        if (challengeJson.has("pascore")) {
            pascore = challengeJson.optString("pascore");
        }

        // For type 1, the list starts with the opponent user number, then the score, then the
        // fixed strings "0", "-1", "0". Type 2 uses the same layout with the challenge id first.
        if (CHALLENGE_TYPE == 1) {
            ArrayList<String> _opts = new ArrayList<>();
            _opts.add(oppo_app_user_no);
            _opts.add(pascore);
            _opts.add("0");
            _opts.add("-1");
            _opts.add("0");
            ActionDispatcher.getInstance().dispatch(803, _opts);
        } else if (CHALLENGE_TYPE == 2) {
            ArrayList<String> _opts = new ArrayList<>();
            _opts.add(challenge_id);
            _opts.add(pascore);
            _opts.add("0");
            _opts.add("-1");
            _opts.add("0");
            ActionDispatcher.getInstance().dispatch(806, _opts);
        }
    }
}
