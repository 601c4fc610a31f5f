package com.amazon.gallery.foundation.utils.file;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a file as it was before a known modification was appended to it. The modification starts
 * with {@code modificationStartBytes}; when the stream meets those bytes it drops them and all that
 * follows, and ends with {@code originalEndBytes}, the bytes the unmodified file ended with. Without
 * the modification the file passes unchanged. Reading more bytes than the file holds stops the
 * search (a dead loop) and ends the stream.
 */
public class ModFinderInputStream extends FilterInputStream {
    private final long itemId;
    private final long maxBytesToRead;
    private final byte[] pattern;
    private final byte[] originalEndBytes;
    /** pattern[0..failure[i]) is the longest proper prefix of pattern[0..i] that is also its suffix */
    private final int[] failure;

    /** Bytes ready to hand out: from out[outPos] to out[outLen]. */
    private byte[] out = new byte[0];
    private int outPos;
    private int outLen;
    /** How many bytes of the pattern the last bytes read match (held back until decided). */
    private int matched;
    private long bytesRead;
    private boolean modRemoved;
    private boolean maxBytesToReadExceeded;
    private boolean ended;

    public ModFinderInputStream(InputStream in, long itemId, long fileLength,
                                byte[] modificationStartBytes, byte[] originalEndBytes) {
        super(in);
        this.itemId = itemId;
        this.maxBytesToRead = fileLength;
        this.pattern = modificationStartBytes;
        this.originalEndBytes = originalEndBytes;
        this.failure = new int[pattern.length];
        for (int i = 1, k = 0; i < pattern.length; i++) {
            while (k > 0 && pattern[i] != pattern[k]) {
                k = failure[k - 1];
            }
            if (pattern[i] == pattern[k]) {
                k++;
            }
            failure[i] = k;
        }
    }

    public long getItemId() {
        return itemId;
    }

    /** True once the modification was found and left out of what was read. */
    public boolean isModRemoved() {
        return modRemoved;
    }

    public boolean isMaxBytesToReadExceeded() {
        return maxBytesToReadExceeded;
    }

    private void emit(byte[] bytes, int from, int to) {
        int count = to - from;
        if (outLen + count > out.length) {
            byte[] bigger = new byte[Math.max(out.length * 2, outLen + count + 64)];
            System.arraycopy(out, 0, bigger, 0, outLen);
            out = bigger;
        }
        System.arraycopy(bytes, from, out, outLen, count);
        outLen += count;
    }

    private void emit(int b) {
        emit(new byte[] {(byte) b}, 0, 1);
    }

    /** Reads from the file until some bytes are ready or the stream has ended. */
    private void fill() throws IOException {
        if (outPos == outLen) {
            outPos = 0;
            outLen = 0;
        }
        while (outPos == outLen && !ended) {
            int b = super.read();
            if (b < 0) {
                // the held-back bytes were not the modification after all
                emit(pattern, 0, matched);
                matched = 0;
                ended = true;
                return;
            }
            if (++bytesRead > maxBytesToRead) {
                maxBytesToReadExceeded = true;
                ended = true;
                return;
            }
            while (true) {
                if ((byte) b == pattern[matched]) {
                    matched++;
                    if (matched == pattern.length) {
                        emit(originalEndBytes, 0, originalEndBytes.length);
                        modRemoved = true;
                        ended = true;
                    }
                    break;
                } else if (matched == 0) {
                    emit(b);
                    break;
                } else {
                    int keep = failure[matched - 1];
                    emit(pattern, 0, matched - keep);
                    matched = keep;
                }
            }
        }
    }

    @Override
    public int read() throws IOException {
        fill();
        if (outPos == outLen) {
            return -1;
        }
        return out[outPos++] & 0xff;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (length == 0) {
            return 0;
        }
        fill();
        if (outPos == outLen) {
            return -1;
        }
        int count = 0;
        while (count < length) {
            if (outPos == outLen) {
                if (ended || in.available() <= 0) {
                    break;
                }
                fill();
                if (outPos == outLen) {
                    break;
                }
            }
            int chunk = Math.min(length - count, outLen - outPos);
            System.arraycopy(out, outPos, buffer, offset + count, chunk);
            outPos += chunk;
            count += chunk;
        }
        return count;
    }

    @Override
    public long skip(long n) throws IOException {
        long skipped = 0;
        while (skipped < n && read() >= 0) {
            skipped++;
        }
        return skipped;
    }

    @Override
    public int available() {
        return outLen - outPos;
    }

    @Override
    public boolean markSupported() {
        return false;
    }
}
