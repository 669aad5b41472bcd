/*
 * When run, calls the owner navigator's open with args[1] as a string and args[2] parsed by
 * Long.parseLong, which throws if that element isn't a decimal number.
 */
package com.priterio.pyxis.ui;

import java.util.ArrayList;

class DelayedFetchRunnable implements Runnable
{
    final ActionDispatcher owner;
    private final ArrayList args;
    
    DelayedFetchRunnable(final ActionDispatcher owner, final ArrayList args) {
        this.owner = owner;
        this.args = args;
    }
    
    public void run() {
        this.owner.navigator.open(null, (String)this.args.get(1), Long.parseLong((String)this.args.get(2)), 0L, -1, "");
    }
}
