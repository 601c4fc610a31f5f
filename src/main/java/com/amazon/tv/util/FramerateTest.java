/*
 * Measures the time between successive update() calls on one instance, counts slow frames, keeps
 * the ten longest, and logs a summary when report() ends the run. start() resets the per-run
 * state, takes the first timestamp and can begin a method trace. Each update() closes one frame by
 * measuring the gap since the previous timestamp and appending a FrameData record. report() stops
 * tracing, logs two summary lines and, in per-frame trace mode, writes every frame to a CSV file.
 * A static counter shared by all instances numbers each run and the trace and CSV file names.
 * Calls must go start, update repeatedly, then report; update and report do nothing outside a run.
 */
package com.amazon.tv.util;

import android.os.Debug;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.PriorityQueue;

/**
 * This class allows profiling of UI-related frame drops (jank). By default it
 * relies on vsync frame timings.
 * <p/>
 * HOW? To use this class, simply create an instance of the profiler and
 * call start on it with two args - first being a view and second describing
 * what kind of method trace (.trace) you would like to generate.
 * <pre>
 * // Create profiler 
 * FramerateTest framerateTest = new FramerateTest();
 *
 * protected void onStart() {
 *
 *     // start the report
 *     framerateTest.start(mContentFrame, MethodTrace.FRAME);
 *     ...
 * }
 * </pre>
 * Calling start while a test is already running does nothing.
 * </p>
 * Adding the following line causes this class to update after each frame:
 * <pre>
 *     // Inside some structure that updates every frame.
 *     framerateTest.update();
 *</pre>
 * If called without the class being started, the method will do nothing.
 * <p/>
 * Finally, to end this test, you just call report.
 * <pre>
 * protected void onPause() {
 *     super.onPause();
 *
 *     // Call this to stop the report and to do the final calculations and
 *     // logging.
 *     framerateTest.report();
 * }
 * </pre>
 * After this point, no further information is gathered. Note you need to call
 * start again to start a new test.
 * </p>
 * REPORTS Each report logs two lines: the first with the total time, the
 * number of frames, the number of slow frames and the average fps; the second
 * with the 10 longest frames (and the average for that set) and the number of
 * "slow" frames.
 */
public final class FramerateTest {
    
    /**
     * Number of tests started so far, used to number reports and trace files
     */
    private static int sReportCounter = 0;

    /**
     * Method trace options
     */
    public enum MethodTrace {
        /**
         * No method traces are taken
         */
        NONE,
        /**
         * Method traces are taken using the entire trace time.
         * The file is called FramerateTest[N].trace, where N is the report
         * number
         * {@link Debug#startMethodTracing(String, int)}
         */
        SINGLE,
        /**
         * Method traces are taken per frame.
         * The file is called FramerateTest_[N]_[M].trace where N is the report
         * number and M is the frame number (padded to 4 digits).
         * Note vsync times are disabled when this is set.
         * {@link Debug#startMethodTracing(String)}
         */
        FRAME
    }

    /**
     * Trace mode for the current run; report() resets it to NONE so the next run starts from a
     * known state.
     */
    private MethodTrace mMethodTrace = MethodTrace.NONE;
    /**
     * Chooses the clock used by currentTime(); start() turns it on and FRAME mode turns it back
     * off.
     */
    private boolean mUseVsyncTime = false;
    /**
     * Both timestamps are in seconds. mStartTime marks the run start and mCurrentTime the end of
     * the last recorded frame, read again after any per-frame trace restarts, so their difference
     * in report() covers only completed frames.
     */
    private double mStartTime = 0.0;
    private double mCurrentTime = 0.0;
    private boolean mIsStarted = false;
    private LogcatMonitor mLogcatMonitor;
    private boolean mEnableLogcatMonitor = false;
    private View mView;

    /**
     * Count of frames whose whole-millisecond duration exceeded mSlowFrameThreshold.
     */
    private int mNumberOfSlowFrames = 0;
    /**
     * Threshold in milliseconds. Durations are truncated to ints and compared with '>', so a 24 ms
     * frame is slow and a 23 ms frame is not.
     */
    private final float mSlowFrameThreshold = 23f;
    private final int mLongFramesToTrack = 10;
    /**
     * Min-heap capped at mLongFramesToTrack entries. Its head is the shortest of the kept frames,
     * so one peek decides whether a new frame belongs among the longest.
     */
    private PriorityQueue<Integer> mLongestFrames;
    /**
     * One entry per recorded frame in order; its index is the frame number used in logs and in the
     * CSV.
     */
    private List<FrameData> mFrames;

    /**
     * Immutable record of one frame: its duration in ms, the seconds elapsed since the run start
     * when it was recorded, and any GC lines captured during it.
     */
    private final class FrameData {
        public final long frameTimeMilliseconds;
        public final double totalTimeSeconds;
        public final String logcatGC;
        public FrameData(
                long ms,
                double totals,
                String gcInfo)
        {
            this.frameTimeMilliseconds = ms;
            this.totalTimeSeconds = totals;
            this.logcatGC = gcInfo;
        }
    }

    /**
     * Logs the frame at which a measure and layout pass occurred
     */
    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Reports the index of the most recently recorded frame, which is -1 before
                    // the first frame is recorded.
                    Log.i("FramerateTest", "Measure and Layout occurred at frame "
                            + (mFrames.size() - 1) + " " + mCurrentTime + " ms");
                }
            };

    public FramerateTest() {
    }

    /**
     * Returns the current time in seconds
     */
    private double currentTime() {
        // Both branches return seconds as a double: nanoseconds divided by 1e9, or wall-clock
        // milliseconds divided by 1000.
        if (mUseVsyncTime)
            return FrameTime.getNanos() / 1000000000.0;
        else
            return System.currentTimeMillis() / 1000.0;
    }

    /**
     * Determines if timings are being taken. Note this is the same as the
     * object having started and not yet ended. This is not tied to the state
     * of the runtime - that is, if another test triggered method traces, this
     * is irrelevant.
     * 
     * @return whether the test was started or not
     */
    public boolean isActive() {
        return mIsStarted;
    }

    /**
     * This will cause the framerate test object to begin gathering
     * information. Before calling again {@link #report()} must be called.
     * 
     * @param view The view used by the test.
     * @param prof Type of profiling to perform, especially helpful when trying
     *            to hunt down individual instances of slow frames.
     */
    public void start(View view, MethodTrace prof) {
        // A second start() while running is ignored, so the run's number, trace and baseline stay
        // untouched.
        if (!mIsStarted) {

            // update report count
            ++sReportCounter;

            // update starting booleans
            mIsStarted = true;
            mMethodTrace = prof;

            mEnableLogcatMonitor = false;

            // Grab the view for later usage
            mView = view;
            mView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);

            // Clear out things like counts of long frames
            mNumberOfSlowFrames = 0;

            // Timing
            mUseVsyncTime = true;
            // Fresh containers are made per run; report() only clears mFrames, so the previous
            // run's long-frame heap is discarded here.
            mLongestFrames = new PriorityQueue<Integer>(mLongFramesToTrack);
            mFrames = new ArrayList<FrameData>();

            // Here we begin monitoring logcat (if we have to)
            if (mEnableLogcatMonitor) {
                mLogcatMonitor = new LogcatMonitor();
                try {
                    // After a one-second pause, resetFrame() discards GC lines collected while the
                    // process was starting, so the first frame sees only lines from its own
                    // interval; a failure is only logged and the run continues.
                    mLogcatMonitor.start();
                    Thread.sleep(1000);
                    mLogcatMonitor.resetFrame();
                } catch (Exception e) {
                    Log.e("FramerateTest", "Failed to start logcat monitor: "
                            + e.getMessage());
                }
            }

            // Then we do different things based on the method trace enum
            switch (mMethodTrace) {
                case NONE:
                    break;
                case FRAME:
                    // Per-frame traces use wall-clock time. The first trace file ends in _0000,
                    // and each update() stops the current trace and opens the next.
                    mUseVsyncTime = false;
                    Debug.startMethodTracing("FramerateTest_"
                            + sReportCounter
                            + "_0000");
                    break;
                case SINGLE:
                    // The whole run goes into one trace named after the run number, with a buffer
                    // of 100 * 1024 * 1024 = 104,857,600 bytes.
                    Debug.startMethodTracing("FramerateTest"
                            + sReportCounter,
                            100 * 1024 * 1024);
                    break;
            }

            // Begin taking timings
            mStartTime = currentTime();
            // The baseline is read after tracing has started, so trace setup time is not counted
            // in the first frame.
            mCurrentTime = mStartTime;
        }
    }

    /**
     * Records the time since the last update as one frame. Does nothing if
     * the test was not started.
     */
    public void update() {
        if (mIsStarted) {
            // Taken only in a vsync-timed run whose start-time read was 0: this call sets the
            // baseline and records no frame.
            if (mUseVsyncTime && mStartTime == 0) {
                mStartTime = currentTime();
                mCurrentTime = mStartTime;
            } else {
                // Completes the Traceview section of the program flow
                if (mMethodTrace == MethodTrace.FRAME) {
                    // Stopping the trace before the timestamp is read puts its cost into this
                    // frame's time. The next trace is named from mFrames.size() after the add, so
                    // run 1 opens FramerateTest_1_0001 after its first frame.
                    Debug.stopMethodTracing();
                }

                // Get the frame time (i.e. time since the last frame)
                int frametime = (int) ((currentTime() - mCurrentTime) * 1000);
                
                // ... and the current logcat monitor
                String gc_info = (mEnableLogcatMonitor
                        && mLogcatMonitor != null) ? mLogcatMonitor.resetFrame() : "";

                // Add current frame in everything
                mFrames.add(new FrameData(frametime, currentTime() - mStartTime, gc_info));

                // Update long frames
                if (mLongestFrames.size() < mLongFramesToTrack) {
                    // Until ten frames are kept, every frame goes in. After that a frame replaces
                    // the current shortest only if it is strictly longer; with 12..40 kept, a new
                    // 25 evicts the 12.
                    mLongestFrames.add(frametime);
                } else if (frametime > mLongestFrames.peek().intValue()) {
                    mLongestFrames.poll();
                    mLongestFrames.add(frametime);
                }

                // Example: a gap of 0.0335 s becomes (int) 33.5 = 33 ms, which exceeds 23, so it
                // is logged as dropped under index mFrames.size() - 1 and counted.
                if (frametime > mSlowFrameThreshold) {
                    Log.i("FramerateTest", "DROPPED FRAME (" + (mFrames.size() - 1) + ") "
                            + frametime + " ms");
                    ++mNumberOfSlowFrames;
                }

                // Starts the Traceview section of the program flow
                if (mMethodTrace == MethodTrace.FRAME)
                    Debug.startMethodTracing("FramerateTest_"
                            + String.format("%d_%04d", sReportCounter, mFrames.size()));

                // Add the last time for calculations
                mCurrentTime = currentTime();
            }
        }
    }

    /**
     * Stops the running test and logs its results.
     */
    public void report() {
        if (mIsStarted) {

            // Stop method tracing if necessary
            if (mMethodTrace != MethodTrace.NONE) {
                // Stops the single trace or, in FRAME mode, the per-frame trace opened by the last
                // update(), or by start() if no frame was recorded.
                Debug.stopMethodTracing();
            }

            // If we even did the log monitor, end it
            if (mEnableLogcatMonitor && mLogcatMonitor != null) {
                try {
                    // interrupt() sets the flag the monitor loop checks between lines; join()
                    // waits for run() to return before the reference is dropped.
                    mLogcatMonitor.interrupt();
                    mLogcatMonitor.join();
                    mLogcatMonitor = null;
                } catch (Exception e) {
                    Log.e("FramerateTest", "Failed to join logcat monitor: " + e.getMessage());
                }
            }
            
            // Calculate the long frames
            List<Integer> l = new ArrayList<Integer>(mLongestFrames);
            // Sorting ascending and then reversing lists the kept frames longest first; a heap
            // holding 25, 40, 30 gives "40 30 25" with avg 31.7.
            Collections.sort(l);
            Collections.reverse(l);
            
            // Print as a space separated list all the long frames
            float avg = 0;
            String lf_csv = "";
            for (int i = 0; i < l.size(); ++i) {
                lf_csv += l.get(i);
                if (i != l.size() - 1) {
                    lf_csv += " ";
                }
                avg += l.get(i);
            }

            // Mean of the kept frames. When no frame was recorded the list is empty, and the float
            // division 0/0 yields NaN.
            avg /= l.size();

            // Calculated total times taken as a sanity check
            double times = (mCurrentTime - mStartTime);

            // The elapsed span runs from the run start to the end of the last recorded frame, so
            // avg_fps is frames over that span; 120 frames in 2.0 s gives 60.0.
            Log.e("FramerateTest",
                    String.format("Report %d gc time=%f num_frames=%d num_slow_frames=%d avg_fps=%f",
                            sReportCounter, times, mFrames.size(), mNumberOfSlowFrames, mFrames.size() / times
                    ));
            // Locale.US makes the average print with a dot as the decimal mark, and the threshold
            // is cast to int, so it prints as 23.
            Log.e("FramerateTest", 
                    String.format("gc %s, %s", 
                            String.format(Locale.US, 
                                    "%d longest frames (ms): %s, Avg: %.1f",
                                    mLongFramesToTrack, 
                                    lf_csv, avg),
                                    String.format(Locale.US, 
                                            "Num slow frames (> %d ms): %d", 
                                            (int) mSlowFrameThreshold, mNumberOfSlowFrames)));

            // If we made method traces for each frame, write the frame
            // timings to a csv file
            if (mMethodTrace == MethodTrace.FRAME) {
                // The CSV is written to the external storage root as FramerateTest_N.csv and
                // replaced each time, because the writer opens with append set to false.
                File f = new File(Environment.getExternalStorageDirectory(),
                        "FramerateTest_" + sReportCounter + ".csv");
                
                try {
                    if (!f.exists()) {
                        f.createNewFile();
                    }
                    FileWriter fw = new FileWriter(f,false);
                    try {
                    Iterator<FrameData> iterator = mFrames.iterator();
                    int count = 0;
                    while (iterator.hasNext()) {
                        FrameData data = iterator.next();
                        // Each row holds the index, the duration in ms, the seconds since the run
                        // start to two decimals, then any captured GC text, as in "3, 17, 0.08, ".
                        fw.append(String.format(Locale.US, "%d, %d, %.2f, %s\n", 
                                count,
                                data.frameTimeMilliseconds,
                                data.totalTimeSeconds,
                                data.logcatGC));
                        count++;
                    }
                    } finally {
                        fw.close();
                    }
                } catch (IOException e) {
                    // A write failure is logged, and the report still finishes its clean-up.
                    Log.e("FramerateTest",
                            "Couldn't write FramerateTest_" + sReportCounter + ".csv: "
                                    + e.getMessage());
                }
                
            }
            
            // Stop listening for layout passes
            mView.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);

            // Clean-up
            mView = null;
            // Clearing the frames and resetting the flags returns the object to idle. mIsStarted
            // goes false last, after which update() and report() do nothing until start() runs
            // again.
            mFrames.clear();
            mEnableLogcatMonitor = false;
            mMethodTrace = MethodTrace.NONE;

            mIsStarted = false;
        }
    }

    /**
     * Monitors logcat for GC status output
     */
    private final class LogcatMonitor extends Thread {

        /**
         * A StringBuffer is used because the monitor thread appends to it while the test thread
         * reads and empties it in resetFrame().
         */
        private final StringBuffer mFrameLog;

        public LogcatMonitor() {
            mFrameLog = new StringBuffer();
        }

        @Override
        public void run() {

            Process process;
            try {
                // Start the adb logcat process: 
                process = Runtime.getRuntime().exec("adb logcat");
                // Reads the logcat process output through a 1024 * 10 = 10,240-character buffer.
                final BufferedReader reader = new BufferedReader(new InputStreamReader(
                        process.getInputStream()), 1024 * 10);

                String line;
                // The loop ends when the thread's interrupt flag is set, checked once per line, or
                // when readLine() returns null at the end of the stream.
                while (!isInterrupted()) {

                    // Read lines of output and buffer GC lines
                    line = reader.readLine();

                    // Quit if no more lines
                    if (line == null)
                        break;
                    // Only lines containing "GC_" are kept, and they are appended with no
                    // separators.
                    if (line.contains("GC_"))
                        mFrameLog.append(line);
                }
            } catch (Exception e) {
                // Any failure to launch or read ends the thread after logging; resetFrame() then
                // returns whatever was already buffered.
                Log.e("FramerateTest", "Logcat monitor exception: " + e.getMessage());
            }
        }

        /**
         * Gets frame log and deletes it from the internal buffer
         */
        public String resetFrame() {
            // Returns the lines gathered since the previous call and empties the buffer, so each
            // frame gets only its own GC lines.
            String s = mFrameLog.toString();
            mFrameLog.delete(0, mFrameLog.length());
            return s;
        }
    }
}
