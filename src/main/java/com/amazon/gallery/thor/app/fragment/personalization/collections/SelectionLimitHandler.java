/*
 * One check a host runs before more collections can be selected.
 */
package com.amazon.gallery.thor.app.fragment.personalization.collections;

public interface SelectionLimitHandler {
    /**
     * Returns true after showing a limit warning, telling the caller to stop.
     */
    boolean showWarningIfExceedSelectionLimit();
}
