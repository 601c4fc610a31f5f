/*
 * Header row holder for the group list; it keeps the given view and adds no binding logic.
 */
package com.amazon.gallery.thor.app.groups.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GroupsHeaderViewHolder extends RecyclerView.ViewHolder {
    public GroupsHeaderViewHolder(View itemView) {
        super(itemView);
    }
}
