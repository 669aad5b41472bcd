package javax.microedition.midlet;

/**
 * Stand-in for the J2ME (MIDP 2.0) MIDletStateChangeException, written for this port: thrown by a
 * MIDlet that cannot change its lifecycle state.
 */
public class MIDletStateChangeException extends Exception
{
}
