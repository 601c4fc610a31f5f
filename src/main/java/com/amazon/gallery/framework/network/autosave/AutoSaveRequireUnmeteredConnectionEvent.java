/*
 * Immutable event carrying whether auto save requires an unmetered connection; toString renders
 * the single flag, for example
 * AutoSaveRequireUnmeteredConnectionEvent(requireUnmeteredConnection=false).
 */
package com.amazon.gallery.framework.network.autosave;

public class AutoSaveRequireUnmeteredConnectionEvent {

    public final boolean requireUnmeteredConnection;

    public AutoSaveRequireUnmeteredConnectionEvent(boolean requireUnmeteredConnection) {
        this.requireUnmeteredConnection = requireUnmeteredConnection;
    }

    @Override
    public String toString() {
        return "AutoSaveRequireUnmeteredConnectionEvent(" +
                "requireUnmeteredConnection=" + this.isRequireUnmeteredConnection() + ")";
    }

    public boolean isRequireUnmeteredConnection() {
        return requireUnmeteredConnection;
    }
}
