/*
 * Moves an EditText's cursor to a stored index when run. HintFocusListener posts it with the text
 * length taken at focus time, so the cursor lands after the existing text.
 */
package com.priterio.pyxis.ui;

import android.widget.EditText;

class CursorRestoreRunnable implements Runnable
{
    final HintFocusListener owner;
    private final EditText editText;
    private final int cursorPosition;
    
    CursorRestoreRunnable(final HintFocusListener owner, final EditText editText, final int cursorPosition) {
        this.owner = owner;
        this.editText = editText;
        this.cursorPosition = cursorPosition;
    }
    
    public void run() {
        this.editText.setSelection(this.cursorPosition);
    }
}
