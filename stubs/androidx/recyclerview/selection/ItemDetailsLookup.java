// Stand-in for androidx recyclerview-selection (no served version): finds the item under a touch.
package androidx.recyclerview.selection;

import android.view.MotionEvent;

public abstract class ItemDetailsLookup<K> {
    /** The item under a touch, or null when there is none. */
    public abstract ItemDetails<K> getItemDetails(MotionEvent e);

    public abstract static class ItemDetails<K> {
        public abstract int getPosition();

        public abstract K getSelectionKey();

        /** True when a tap here selects the item without first entering selection mode. */
        public boolean inSelectionHotspot(MotionEvent e) {
            return false;
        }
    }
}
