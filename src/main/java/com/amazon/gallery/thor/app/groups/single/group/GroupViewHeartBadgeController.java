/*
 * Callback for a heart-badge click on an item of type T.
 */
package com.amazon.gallery.thor.app.groups.single.group;

import android.view.View;

public interface GroupViewHeartBadgeController<T> {
    boolean onClickHeartBadge(View view, T item, int position, int requestCode);
}
