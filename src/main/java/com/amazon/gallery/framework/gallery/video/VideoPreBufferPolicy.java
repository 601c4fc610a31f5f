/*
 * Holds the settings for pre-buffering videos on hover: a hover delay in milliseconds and an
 * on/off switch. By default the delay is 1000 and pre-buffering is on. setPolicyParameters
 * replaces both at once. Passing null makes both getters throw NullPointerException.
 */
package com.amazon.gallery.framework.gallery.video;

public class VideoPreBufferPolicy {
    private static final String TAG = VideoPreBufferPolicy.class.getName();
    private PolicyParameters policyParameters;

    public static final class PolicyParameters {
        final int delayMilliseconds;
        final boolean prebufferingEnabled;

        public PolicyParameters(int delayMilliseconds, boolean prebufferingEnabled) {
            this.delayMilliseconds = delayMilliseconds;
            this.prebufferingEnabled = prebufferingEnabled;
        }
    }

    public VideoPreBufferPolicy() {
        this(new PolicyParameters(1000, true));
    }

    private VideoPreBufferPolicy(PolicyParameters policyParameters) {
        this.policyParameters = policyParameters;
    }

    public final void setPolicyParameters(PolicyParameters policyParameters) {
        this.policyParameters = policyParameters;
    }

    public final int getHoverDelayMilliseconds() {
        return this.policyParameters.delayMilliseconds;
    }

    public final boolean isPrebufferingEnabled() {
        return this.policyParameters.prebufferingEnabled;
    }
}
