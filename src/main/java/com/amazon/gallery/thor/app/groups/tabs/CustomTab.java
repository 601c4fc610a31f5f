/*
 * Immutable Lombok value pairing two resource ids with a tab position; getters are generated.
 */
package com.amazon.gallery.thor.app.groups.tabs;

import lombok.Value;

@Value
public class CustomTab {
    public int customView_ResId;
    public int customTitle_ResId;
    public int position;
}
