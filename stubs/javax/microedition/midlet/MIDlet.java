package javax.microedition.midlet;

import android.app.Activity;

/**
 * Stand-in for the J2ME (MIDP 2.0) MIDlet, written for this port: a MIDlet is an Android Activity.
 * The application's lifecycle methods are declared here; the porting layer (TorneDorMIDlet) calls
 * them from the Activity's onResume, onPause and onDestroy.
 */
public abstract class MIDlet extends Activity
{
    /**
     * Called when the application starts or resumes.
     */
    protected abstract void startApp() throws MIDletStateChangeException;

    /**
     * Called when the application goes to the background.
     */
    protected abstract void pauseApp();

    /**
     * Called when the application ends.
     *
     * @param unconditional true when the application cannot refuse to end
     */
    protected abstract void destroyApp(boolean unconditional) throws MIDletStateChangeException;
}
