/*
 * Handles a profile-update reply. Code 1 shows a profile-updated notice confirmed through
 * ProfileNoticeClickListener; other codes go to the dispatcher's handleResponse with 102 and the
 * body.
 */
package com.priterio.pyxis.ui;

import org.json.JSONObject;

import com.priterio.pyxis.ResultCallback;

class ProfileUpdateCallback implements ResultCallback
{
    final ActionDispatcher owner;
    
    ProfileUpdateCallback(final ActionDispatcher owner) {
        this.owner = owner;
    }
    
    @Override
    public void onResult(final int resultCode, final JSONObject jsonObject) {
        if (resultCode == 1) {
            // PAMainActivity.instance must be non-null here, as getString is called on it.
            UiHelper.showConfirmDialog(PAMainActivity.instance, PAMainActivity.instance.getString(R.string.pa_title_notice), PAMainActivity.instance.getString(R.string.pa_text_profile_updated), new ProfileNoticeClickListener(this));
            return;
        }
        this.owner.handleResponse(102, jsonObject);
    }
}
