/*
 * Measures frame durations between start and report, with update called once per frame. Each
 * update records the time since the previous update, keeps the ten longest frames in a min-heap,
 * and counts frames slower than 23 ms. report logs totals and averages and, in FRAME trace mode,
 * writes a per-frame CSV, then resets the state so a new run can start. Optionally, Android method
 * tracing covers the whole run or each frame separately.
 */
package com.amazon.bueller.launcher.util;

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
import java.util.List;
import java.util.Locale;
import java.util.PriorityQueue;

public final class FramerateTest {

    /**
     * NONE records no trace, SINGLE traces the whole run into one file, and FRAME starts a new
     * trace file for each frame.
     */
    public static enum MethodTrace {
        NONE,
        SINGLE,
        FRAME
    }

    /**
     * Static so that trace and report file names stay distinct across instances; it is incremented
     * at each start.
     */
    private static int sReportCounter = 0;

    private boolean mIsStarted = false;
    private MethodTrace mMethodTrace = MethodTrace.NONE;
    private boolean mUseVsyncTime = false;
    private boolean mEnableLogcatMonitor = false;
    private LogcatMonitor mLogcatMonitor;
    private double mStartTime = 0;
    private double mCurrentTime = 0;
    private int mNumberOfSlowFrames = 0;
    private View mView;

    /**
     * Frames longer than this many milliseconds count as slow.
     */
    private final float mSlowFrameThreshold = 23.0f;
    private final int mLongFramesToTrack = 10;
    /**
     * Min-heap holding the largest frame times seen so far, capped at mLongFramesToTrack entries.
     */
    private PriorityQueue<Integer> mLongestFrames;

    private List<FrameData> mFrames;

    /**
     * Logs each layout pass together with the index of the last recorded frame, so layout work can
     * be matched to slow frames.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public final void onGlobalLayout() {
            Log.i("FramerateTest", "Measure and Layout occurred at frame " + String.valueOf(mFrames.size() - 1) + " " + mCurrentTime + " ms");
        }
    };

    private final class FrameData {
        public final long frameTimeMilliseconds;
        public final double totalTimeSeconds;
        public final String logcatGC;

        public FrameData(final long frameTimeMilliseconds, final double totalTimeSeconds, final String logcatFrame) {
            this.frameTimeMilliseconds = frameTimeMilliseconds;
            this.totalTimeSeconds = totalTimeSeconds;
            this.logcatGC = logcatFrame;
        }
    }

    /**
     * Both branches return seconds: vsync-aligned time from FrameTime, or wall-clock milliseconds
     * divided by 1000.
     */
    private double currentTime() {
        if (mUseVsyncTime) {
            return FrameTime.getNanos() / 1e9;
        } else {
            return System.currentTimeMillis() / 1e3;
        }
    }

    /**
     * Reads logcat output on its own thread and gathers lines mentioning GC so that each frame can
     * be tagged with the collections that happened during it. StringBuffer is synchronized, which
     * matters because it is appended here and drained from the thread calling update.
     */
    private final class LogcatMonitor extends Thread {
        private final StringBuffer mFrameLog;

        private LogcatMonitor() {
            mFrameLog = new StringBuffer();
        }

        @Override
        public final void run() {
            try {
                final Process process = Runtime.getRuntime().exec("adb logcat");
                final BufferedReader bufferedReader = new BufferedReader(
                        new InputStreamReader(process.getInputStream()), 1024 * 10);
                String line;
                while (true) {
                    // Interrupt only stops the loop between lines; a blocked readLine returns only
                    // when a line arrives or the stream ends.
                    if (isInterrupted()) {
                        break;
                    }
                    line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }

                    if (line.contains("GC_")) {
                        mFrameLog.append(line);
                    }
                }
            } catch (Exception e) {
                Log.e("FramerateTest", "Logcat monitor exception: " + e.getMessage());
            }
        }

        /**
         * Returns the GC lines collected since the previous call and clears the buffer.
         */
        public final String resetFrame() {
            final String logString = mFrameLog.toString();
            mFrameLog.delete(0, mFrameLog.length());
            return logString;
        }
    }

    public final boolean isActive() {
        return mIsStarted;
    }

    /**
     * Calls made while a run is active are ignored; the listener is added to the view's tree
     * observer here and removed in report.
     */
    public final void start(final View view, final MethodTrace methodTrace) {
        if (!mIsStarted) {
            sReportCounter++;
            mIsStarted = true;
            mMethodTrace = methodTrace;
            mEnableLogcatMonitor = false;
            mView = view;
            mView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
            mNumberOfSlowFrames = 0;

            mUseVsyncTime = true;
            mLongestFrames = new PriorityQueue<Integer>(mLongFramesToTrack);

            mFrames = new ArrayList<FrameData>();

            if (mEnableLogcatMonitor) {
                mLogcatMonitor = new LogcatMonitor();
                try {
                    mLogcatMonitor.start();
                    Thread.sleep(1000);
                    // The buffer is drained after the monitor starts so that log lines from before
                    // the run are not charged to the first frame.
                    mLogcatMonitor.resetFrame();
                } catch (Exception e) {
                    Log.e("FramerateTest", "Failed to start logcat monitor: " + e.getMessage());
                }
            }

            switch (mMethodTrace) {
                case SINGLE:
                    Debug.startMethodTracing("FramerateTest" + sReportCounter, 100 * 1024 * 1024);
                    break;
                case FRAME:
                    // FRAME mode switches to wall-clock time, because starting and stopping a
                    // trace every frame makes vsync timestamps unrepresentative.
                    mUseVsyncTime = false;
                    Debug.startMethodTracing("FramerateTest_" + sReportCounter + "_0000");
                    break;
                default:
                    break;
            }

            mStartTime = currentTime();
            mCurrentTime = mStartTime;
        }
    }

    public final void update() {
        if (mIsStarted) {
            // With vsync timing, a start time of 0 means no time was captured yet, so this frame
            // only sets the baseline and is not recorded.
            if (mUseVsyncTime && mStartTime == 0) {
                mStartTime = currentTime();
                mCurrentTime = mStartTime;
            } else {
                if (mMethodTrace == MethodTrace.FRAME) {
                    Debug.stopMethodTracing();
                }

                // Converts seconds to whole milliseconds, truncating: a gap of 0.0257 s becomes 25
                // ms, which exceeds the 23 ms threshold and counts as slow.
                final int frameTime = (int) ((currentTime() - mCurrentTime) * 1e3);
                final String logcatGC = (mEnableLogcatMonitor && mLogcatMonitor != null) ? mLogcatMonitor.resetFrame() : "";

                mFrames.add(new FrameData(frameTime, currentTime() - mStartTime, logcatGC));

                if (mLongestFrames.size() < mLongFramesToTrack) {
                    mLongestFrames.add(frameTime);
                } else if (frameTime > mLongestFrames.peek()) {
                    mLongestFrames.poll();
                    mLongestFrames.add(frameTime);
                }

                if (frameTime > mSlowFrameThreshold) {
                    Log.i("FramerateTest", "DROPPED FRAME (" + String.valueOf(mFrames.size() - 1) + ") " + frameTime + " ms");
                    mNumberOfSlowFrames++;
                }

                if (mMethodTrace == MethodTrace.FRAME) {
                    // The suffix is the frame count padded to four digits, so after the fifth
                    // frame of report 2 the file is named FramerateTest_2_0005.
                    Debug.startMethodTracing("FramerateTest_" + String.format("%d_%04d", sReportCounter, mFrames.size()));
                }

                // Time is resampled after the bookkeeping and trace restart, so that work is
                // excluded from the next frame's duration.
                mCurrentTime = currentTime();
            }
        }
    }

    /**
     * Calls made before start, or after an earlier report, do nothing.
     */
    public final void report() {
        if (mIsStarted) {
            if (mMethodTrace != MethodTrace.NONE) {
                Debug.stopMethodTracing();
            }

            if (mEnableLogcatMonitor && mLogcatMonitor != null) {
                try {
                    mLogcatMonitor.interrupt();
                    mLogcatMonitor.join();
                    mLogcatMonitor = null;
                } catch (Exception e) {
                    Log.e("FramerateTest", "Failed to join logcat monitor: " + e.getMessage());
                }
            }

            String top10Report = "";
            float avgFrameTimeOfLongFrames = 0;
            // The heap is copied and sorted descending because a PriorityQueue iterates in no
            // defined order.
            final List<Integer> top10times = new ArrayList<Integer>(mLongestFrames);
            Collections.sort(top10times);
            Collections.reverse(top10times);
            for (int i = 0; i < top10times.size(); i++) {
                top10Report += top10times.get(i);
                if (i != (top10times.size() - 1)) {
                    top10Report += " ";
                }
                avgFrameTimeOfLongFrames += top10times.get(i).intValue();
            }
            // With no recorded frames this is 0 divided by 0, so the logged average is NaN.
            avgFrameTimeOfLongFrames = avgFrameTimeOfLongFrames / top10times.size();

            // Spans from the start time to the end of the last recorded frame, so the average fps
            // is frames divided by this span in seconds.
            final double gcTime = mCurrentTime - mStartTime;
            Log.e("FramerateTest", String.format(
                    "Report %d gc time=%f num_frames=%d num_slow_frames=%d avg_fps=%f",
                    sReportCounter, gcTime, mFrames.size(), mNumberOfSlowFrames, ((double) mFrames.size()) / gcTime));
            Log.e("FramerateTest", "gc " + String.format(Locale.US, "%d longest frames (ms): %s, Avg: %.1f", mLongFramesToTrack,
                    top10Report, avgFrameTimeOfLongFrames) + ", " + String.format(Locale.US, "Num slow frames (> %d ms): %d",
                    (int) mSlowFrameThreshold, mNumberOfSlowFrames));

            if (mMethodTrace == MethodTrace.FRAME) {
                // Each CSV row holds the frame index, its duration in milliseconds, seconds since
                // start, and any GC log text.
                final File file = new File(Environment.getExternalStorageDirectory(), "FramerateTest_" + sReportCounter + ".csv");
                try {
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    // false overwrites any file left from an earlier run with the same counter.
                    final FileWriter fileWriter = new FileWriter(file, false);
                    try {
                    int index = 0;
                    for (final FrameData frameTime : mFrames) {
                        fileWriter.append(String.format(Locale.US, "%d, %d, %.2f, %s\n", index, frameTime.frameTimeMilliseconds,
                                frameTime.totalTimeSeconds, frameTime.logcatGC));
                        index++;
                    }
                    } finally {
                        fileWriter.close();
                    }
                } catch (IOException e) {
                    Log.e("FramerateTest", "Couldn't write FramerateTest_" + sReportCounter + ".csv: " + e.getMessage());
                }
            }

            // Stop listening for layout passes
            mView.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);

            // Clearing state and mIsStarted last lets start begin a new run; the heap is rebuilt
            // there.
            mFrames.clear();

            mView = null;
            mEnableLogcatMonitor = false;
            mMethodTrace = MethodTrace.NONE;
            mIsStarted = false;
        }
    }
}
