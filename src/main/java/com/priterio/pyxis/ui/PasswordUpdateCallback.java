/*
 * Handles a password-update reply. Code 1 shows a notice whose confirmation runs
 * PasswordNoticeClickListener; any other code passes the body to the dispatcher's handleResponse
 * with 102.
 */
package com.priterio.pyxis.ui;

import com.priterio.pyxis.ResultCallback;

import org.json.JSONObject;

class PasswordUpdateCallback implements ResultCallback
{
    final ActionDispatcher owner;
    
    PasswordUpdateCallback(final ActionDispatcher owner) {
        this.owner = owner;
    }
    
    @Override
    public void onResult(final int resultCode, final JSONObject jsonObject) {
        if (resultCode == 1) {
            // PAMainActivity.instance must be set here; the getString calls on it would throw
            // NullPointerException otherwise.
            UiHelper.showConfirmDialog(PAMainActivity.instance, PAMainActivity.instance.getString(R.string.pa_title_notice), PAMainActivity.instance.getString(R.string.pa_text_password_updated), new PasswordNoticeClickListener(this));
            return;
        }
        this.owner.handleResponse(102, jsonObject);
    }
}
