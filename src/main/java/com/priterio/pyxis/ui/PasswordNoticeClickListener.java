/*
 * Confirmation handler for the password notice. Whichever button fired it, it calls
 * ActionDispatcher.onPasswordChanged, then the dispatcher's navigator goes back.
 */
package com.priterio.pyxis.ui;

import android.content.DialogInterface;

class PasswordNoticeClickListener implements DialogInterface.OnClickListener
{
    final PasswordUpdateCallback owner;
    
    PasswordNoticeClickListener(final PasswordUpdateCallback owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        ActionDispatcher.onPasswordChanged();
        this.owner.owner.navigator.goBack();
    }
}
