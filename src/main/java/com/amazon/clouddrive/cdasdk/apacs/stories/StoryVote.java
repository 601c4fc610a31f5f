/*
 * String constants UP and DOWN, each spelled exactly as its name.
 */
package com.amazon.clouddrive.cdasdk.apacs.stories;

/**
 * Votes for Stories.
 */
public final class StoryVote {
    public static final String UP = "UP";
    public static final String DOWN = "DOWN";
}
