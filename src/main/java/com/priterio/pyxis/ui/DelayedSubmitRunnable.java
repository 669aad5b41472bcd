/*
 * When posted and run, submits a score through the owner's submitter using values taken from the
 * argument list.
 */
package com.priterio.pyxis.ui;

import java.util.ArrayList;

// Submits the values held in args when run
class DelayedSubmitRunnable implements Runnable {
    final ActionDispatcher owner;
    private final ArrayList args;

    DelayedSubmitRunnable(ActionDispatcher mainActivity, ArrayList a) {
        owner = mainActivity;
        args = a;
    }

    @Override
    public void run() {
        // Reads index 1 as a String and parses index 2 as a long, so the list needs at least three
        // entries. A non-numeric third entry throws NumberFormatException.
        owner.submitter.submit(null, (String) args.get(1),
                Long.parseLong((String) args.get(2)), 0L, -1, "");
    }
}
