/*
 * Offers a profiling API keyed by the integer ids below, but every public static method has an
 * empty body or a bare return, so calls record and draw nothing. The nested ProfiledCode class has
 * fields for per-id call counts and times, and only its reset method has a body.
 */
package com.talriro.androidainfinity;

import javax.microedition.lcdui.Graphics;

public class Profiler {

    private static final double TIMER_PRECISION = 1000000;
    public static final boolean USE_PROFILER = false;
    public static ProfiledCode[] smProfiled;
    /**
     * Used to define code id for "Logic Update" timer.
     */
    public static final int LOGIC_UPDATE = 0;
    /**
     * Used to define code id for "Do Draw" timer.
     */
    public static final int DO_DRAW = 1;
    /**
     * The spare ids D1 to D25 run from 2 to 26, after LOGIC_UPDATE and DO_DRAW; NAMES holds 27
     * entries, one for each id.
     */
    public static final int D1 = 2;
    public static final int D2 = 3;
    public static final int D3 = 4;
    public static final int D4 = 5;
    public static final int D5 = 6;
    public static final int D6 = 7;
    public static final int D7 = 8;
    public static final int D8 = 9;
    public static final int D9 = 10;
    public static final int D10 = 11;
    public static final int D11 = 12;
    public static final int D12 = 13;
    public static final int D13 = 14;
    public static final int D14 = 15;
    public static final int D15 = 16;
    public static final int D16 = 17;
    public static final int D17 = 18;
    public static final int D18 = 19;
    public static final int D19 = 20;
    public static final int D20 = 21;
    public static final int D21 = 22;
    public static final int D22 = 23;
    public static final int D23 = 24;
    public static final int D24 = 25;
    public static final int D25 = 26;

    /**
     * Used as the total number of profiled events
     */
    public static final int TOTAL_PROFILED = 27;
    /**
     * Used as array with names to pass to profiler.
     */
    public static final String[] NAMES = {
	"0",
	"1",
	"2",
	"D2",	
	"D3",
	"D4",	
	"D5",
	"D6",
	"D7",
	"D8",
	"D9",
	"D10",
	"D11",
	"D12",
	"D13",
	"D14",
	"D15",
	"D16",
        "D17",
        "D18",
        "D19",
        "D20",
        "D21",
        "D22",
        "D23",
        "D24",
        "D25"
    };

    public static void keyEvent(int i) {
    }

    /**
     * Wall-clock milliseconds from System.currentTimeMillis.
     */
    private static final long getTime() {
	return System.currentTimeMillis();
    }

    /**
     * Accumulator for one id's call count, total time and start time; its constructor ignores the
     * name, so mName stays null.
     */
    private static class ProfiledCode {

	public String mName;
	private int mTotalCalls;
	private long mTotalTime;
	private long mStartTime;
	private boolean mActive;

	public ProfiledCode(String name) {
	}

	/**
	 * Zeroes the totals and stamps the start time with getTime.
	 */
	public void reset() {
	    mTotalCalls = 0;
	    mTotalTime = 0;
	    mStartTime = getTime();
	}

	public void startTime() {
	}

	public void stopTime() {
	}

	public void report() {
	}

	public void drawReport(Graphics g, int x, int y) {
	}
    }

    /**
     * Like every static entry point below, this returns at once, so calls left in place change no
     * state.
     */
    public static void report() {
	return;

    }

    public static void drawReport(Graphics g) {
    }

    public static void stopAll() {
	return;
    }

    public static void reset() {
	return;
    }

    public static void start(int id) {
	return;

    }

    public static void stop(int id) {
	return;
    }

    public static void compare(int timer1, int timer2) {
	return;
    }
}
