/*
 * Smooths per-frame elapsed times: each sample overwrites the oldest slot of an eleven-entry ring
 * buffer seeded with 16, the mean of all slots is taken, and that mean is averaged with the
 * previous call's mean.
 */
package com.amazon.bueller.photos.anim;

public final class LowPassFilterLong
{
    private long AVE_FRAME_TIME_MSEC = 16;
    private int HISTORY_LENGTH = 11;
    private int lastIndex = 0;
    private int history = 0;
    private long[] frameTimes = new long[0];
    private long lastTotalTimeAve = 0;

    public LowPassFilterLong() {
        this.lastTotalTimeAve = this.AVE_FRAME_TIME_MSEC;
        this.history = this.HISTORY_LENGTH;
        this.frameTimes = new long[this.HISTORY_LENGTH];

        for(int i = 0; i < this.HISTORY_LENGTH; ++i) {
            this.frameTimes[i] = this.AVE_FRAME_TIME_MSEC;
        }

    }

    public final long filter(long frameTimeMSec) {
        long sum = 0;
        long count = 0;
        this.frameTimes[this.lastIndex] = frameTimeMSec;
        ++this.lastIndex;
        if(this.lastIndex >= this.history) {
            this.lastIndex = 0;
        }

        for(int i = 0; i < this.history; ++i) {
            sum += this.frameTimes[i];
            ++count;
        }

        long total = sum / count;
        // Integer division truncates; e.g. a first call with 27 gives a mean of (160+27)/11 = 17
        // and returns (16+17)/2 = 16. The raw mean, not the blended value, is kept for the next
        // call.
        long ave = (this.lastTotalTimeAve + total) / 2;
        this.lastTotalTimeAve = total;
        return ave;
    }
}
