package com.amazon.gallery.thor.app.groups.list;

/**
 * Launches an activity from a typed start config.
 *
 * @param <Config> activity start config
 */
@FunctionalInterface
public interface ActivityLauncher<Config> {

    /**
     * Start the activity
     *
     * @param config parameters from {@link Config} for new Activity
     */
    void launch(Config config);
}
