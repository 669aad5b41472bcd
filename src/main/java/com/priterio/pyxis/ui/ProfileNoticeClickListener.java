/*
 * Confirmation handler for the profile notice. On any button, it asks PALib to reload the profile,
 * then the dispatcher's navigator goes back.
 */
package com.priterio.pyxis.ui;

import android.content.DialogInterface;

import com.priterio.pyxis.PALib;

class ProfileNoticeClickListener implements DialogInterface.OnClickListener
{
    final ProfileUpdateCallback owner;
    
    ProfileNoticeClickListener(final ProfileUpdateCallback owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        PALib.reloadProfile();
        this.owner.owner.navigator.goBack();
    }
}
