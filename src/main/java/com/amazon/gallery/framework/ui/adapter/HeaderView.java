/*
 * Contract for a header row: it creates and binds its own view holder and is told when that holder
 * leaves the window.
 */
package com.amazon.gallery.framework.ui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface HeaderView {

    RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent);

    void onBindHeaderHolder(RecyclerView.ViewHolder holder);

    RecyclerView.ViewHolder onViewDetachedFromWindow(RecyclerView.ViewHolder holder);

}
