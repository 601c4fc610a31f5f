/*
 * Contract for the label shown beside the handle: map an adapter position to a Section, bind a
 * Section into a view, and build that view for a State inside a parent. NavControls builds the
 * view on each state change and binds a Section on every update.
 */
package com.amazon.gallery.framework.ui.widget.recyclerviewscroller;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface SectionIndicator {

    class Section {
        public String sectionTitle;

        public Section(String sectionTitle) {
            this.sectionTitle = sectionTitle;
        }
    }

    Section getSectionForAdapterPosition(int position);
    void bindSection(View sectionView, Section section);
    View getSectionIndicatorViewForState(NavControls.State state, LayoutInflater layoutInflater, ViewGroup parentView);
}
