package com.amazon.sau.inspector;

import java.util.Date;

/**
 * The pattern is numPattern key presses, timed against timeOut in milliseconds.
 */
final class KeyPatternDetection {
    /** Tracks the most recent time at which volume-up key was pressed. */
    private Date date_volumeUP = new Date();
    /** Tracks the most recent time at which volume-down key was pressed. */
    private Date date_volumeDown = new Date();
    /** Num key pressed pointing to the index in date_start array. */
    private int counter = 0;
    /** Check flag for the pattern detection. */
    private boolean check = false;
    /** Number of press events in the pattern. */
    private final int numPattern = 3;
    /** Timeout for the press events. */
    private final int timeOut = 1000;
    /** Stores the start of each pressed key in every pattern. */
    private Date[] date_start = new Date[numPattern];
}
