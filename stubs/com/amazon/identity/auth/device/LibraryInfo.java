// Stand-in for the MAP identity SDK: which service stage the library is forced to; the stand-in never forces one.
package com.amazon.identity.auth.device;

public final class LibraryInfo {
    public enum OverrideLibraryState {
        NONE,
        FORCE_DEVO,
        FORCE_PRE_PROD
    }

    private LibraryInfo() {
    }

    public static OverrideLibraryState getOverrideLibraryState() {
        return OverrideLibraryState.NONE;
    }
}
