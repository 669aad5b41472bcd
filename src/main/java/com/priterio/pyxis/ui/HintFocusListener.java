package com.priterio.pyxis.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

/**
 * While focused the hint is cleared and text right-aligned (Gravity.RIGHT); left empty and
 * unfocused, the hint returns and text goes left (Gravity.LEFT).
 */
class HintFocusListener implements View.OnFocusChangeListener
{
    private final EditText editText;
    private final CharSequence originalHint;
    
    HintFocusListener(final EditText editText, final CharSequence originalHint) {
        this.editText = editText;
        this.originalHint = originalHint;
    }
    
    public void onFocusChange(final View view, final boolean hasFocus) {
        final int length = this.editText.getText().toString().length();
        if (hasFocus) {
            this.editText.setHint("");
            this.editText.setGravity(Gravity.RIGHT);
            // Posted so the cursor is placed after focus handling has finished.
            this.editText.post(new CursorRestoreRunnable(this, this.editText, length));
        }
        else if (length == 0) {
            this.editText.setHint(this.originalHint);
            this.editText.setGravity(Gravity.LEFT);
        }
    }
}
