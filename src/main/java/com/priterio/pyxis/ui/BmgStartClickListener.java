/*
 * Turns the JSON behind a challenge dialog into a play screen launch when the dialog button is
 * pressed. onClick copies the first entry of "bmg_list" into a BmgItem and reads the challenge
 * type, opponent user number, challenge id and score. It saves the item as Gson JSON under
 * "selected_bmg" in PrefsStore. It then starts PAPlayBmgActivity from PAMainActivity.instance with
 * extras that depend on the challenge type.
 */
package com.priterio.pyxis.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.priterio.pyxis.platformlib.Storage.PrefsStore;
import com.priterio.pyxis.ui.model.BmgItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Stores the first BMG of the JSON and starts the play screen for the challenge type
class BmgStartClickListener implements DialogInterface.OnClickListener {
    final ActionDispatcher owner;
    private final JSONObject bmgJson;

    BmgStartClickListener(ActionDispatcher dispatcher, JSONObject json) {
        owner = dispatcher;
        bmgJson = json;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String oppo_app_user_no = "";
        String challenge_id = "";
        String pascore = "";
        BmgItem Bmg = null;

        int CHALLENGE_TYPE = -1;

        ArrayList<BmgItem> bmg_list = new ArrayList<>();
        // A missing "bmg_list" key or a JSONException while reading it leaves bmg_list empty; the
        // exception is swallowed.
        if (bmgJson.has("bmg_list")) {
            try {
                JSONArray _bmgJsonArray = bmgJson.getJSONArray("bmg_list");
                if (_bmgJsonArray != null) {
                    // Only the first array entry is read, and any later BMGs are ignored. On an
                    // empty array, getJSONObject(0) throws the JSONException caught below.
                    JSONObject _tmpJsonBmg = _bmgJsonArray.getJSONObject(0);
                    if (_tmpJsonBmg != null) {
                        Bmg = new BmgItem();

                        Bmg.setBmgNo(_tmpJsonBmg.optString("bmgno"));
                        Bmg.setTitle(_tmpJsonBmg.optString("title"));
                        Bmg.setBmgStar(_tmpJsonBmg.optString("bmgstar"));
                        Bmg.setPortrait(_tmpJsonBmg.optString("portrait"));
                        Bmg.setBannerImg(_tmpJsonBmg.optString("bannerimg"));
                        Bmg.setImg(_tmpJsonBmg.optString("img"));
                        Bmg.setUrl(_tmpJsonBmg.optString("url"));
                        Bmg.setComment(_tmpJsonBmg.optString("comment"));
                        Bmg.setGameTicket(_tmpJsonBmg.optString("gameticket"));
                        bmg_list.add(Bmg);
                    }
                }
            } catch (JSONException e) {

            }
        }

        // The -1 default stays when the key is missing. optInt gives 0 for a value that is not
        // numeric, so that case also matches neither branch below.
        if (bmgJson.has("Challengetype")) {
            CHALLENGE_TYPE = bmgJson.optInt("Challengetype");
        }

        if (bmgJson.has("oppoappuserno")) {
            oppo_app_user_no = bmgJson.optString("oppoappuserno");
        }
        if (bmgJson.has("challengeid")) {
            challenge_id = bmgJson.optString("challengeid");
        }

        if (bmgJson.has("pascore")) {
            pascore = bmgJson.optString("pascore");
        }

        Bmg = bmg_list.get(0);

        Gson gson = new Gson();
        String jsonbmg = gson.toJson(Bmg);
        if (!TextUtils.isEmpty(jsonbmg)) {
            // The item is saved before the challenge type is checked, so it is stored even when no
            // activity is started.
            PrefsStore.put("selected_bmg", jsonbmg);
        }

        Intent battleStartIntent = null;
        Bundle args = null;

        battleStartIntent = new Intent(PAMainActivity.instance.getApplicationContext(), PAPlayBmgActivity.class);

        // Type 1 sends the opponent user number with request code 102, and type 2 sends the
        // challenge id with request code 103. Any other type builds the intent but never starts
        // it.
        if (CHALLENGE_TYPE == 1) {
            args = new Bundle();
            args.putString("Orientation", Bmg.getPortrait());
            args.putString("Bmgurl", Bmg.getUrl());
            args.putString("Bmgno", Bmg.getBmgNo());
            args.putString("Oppoappuserno", oppo_app_user_no);
            args.putString("Gamescore", pascore);

            battleStartIntent.putExtras(args);
            PAMainActivity.instance.startActivityForResult(battleStartIntent, 102);
        } else if (CHALLENGE_TYPE == 2) {
            args = new Bundle();
            args.putString("Orientation", Bmg.getPortrait());
            args.putString("Bmgurl", Bmg.getUrl());
            args.putString("Bmgno", Bmg.getBmgNo());
            args.putString("Challengeid", challenge_id);
            args.putString("Gamescore", pascore);

            battleStartIntent.putExtras(args);

            PAMainActivity.instance.startActivityForResult(battleStartIntent, 103);
        }



    }
}
