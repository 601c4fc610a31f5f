/*
 * A closed set of load states: Loading, Loaded, and Error carrying its Throwable. Every
 * constructor is private, so instances come only from the three static factory methods. With no
 * fields, all Loading instances are equal to each other, as are all Loaded instances, while Error
 * instances compare by their throwable; observers tell the states apart with instanceof.
 */
package com.amazon.gallery.thor.app.groups.model;

import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.Value;

public class LoadingState {
    private LoadingState() {}

    public static LoadingState.Loading loading() {
        return new LoadingState.Loading();
    }
    public static LoadingState.Loaded loaded() {
        return new LoadingState.Loaded();
    }
    public static LoadingState.Error error(Throwable throwable) {
        return new LoadingState.Error(throwable);
    }

    @Value
    public static class Loading extends LoadingState {
        private Loading() {
            super();
        }
    }
    @EqualsAndHashCode
    @ToString
    public static class Loaded extends LoadingState {
        private Loaded() {
            super();
        }
    }
    @Value
    public static class Error extends LoadingState {
        /**
         * The cause of the failed load; the factory method does not check it for null.
         */
        public final Throwable throwable;

        private Error(Throwable throwable) {
            super();
            this.throwable = throwable;
        }
    }
}
