/*
 * Horizontal list of years driven by a view model. attach builds the RecyclerView and its adapter
 * and adds them to a parent. setupViewModel wires observers for the years, the visible year and
 * the error flag, and detach removes the list again. A tap on a year is sent to the view model's
 * scrollToYear. The visible year reported back is marked in the adapter and scrolled into view.
 */
package com.amazon.gallery.thor.app.thisday.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.gallery.thor.app.thisday.viewmodel.ThisDayYearScrubberViewModelInterface;

import javax.inject.Inject;

/**
 * The row of years above the This Day grid: it marks the year in view and scrolls the grid to a
 * year that is tapped.
 */
public class ThisDayYearScrubberView {
    /**
     * Injected context; attach builds its views with the parent's context instead.
     */
    public final Context context;
    public RecyclerView recyclerView;
    public ThisDayYearScrubberRecyclerViewAdapter adapter;
    public ThisDayYearScrubberViewModelInterface viewModel;

    @Inject
    public ThisDayYearScrubberView(final Context context) {
        this.context = context;
    }

    public void attach(final ViewGroup parent) {
        adapter = new ThisDayYearScrubberRecyclerViewAdapter(parent.getContext());
        // viewModel is null before setupViewModel and after detach, so taps at those times do
        // nothing.
        adapter.setOnClickListener((year, position) -> {
            if (viewModel != null) {
                viewModel.scrollToYear(year);
            }
        });
        recyclerView = new RecyclerView(parent.getContext());
        // Horizontal and not reversed, so years are laid out left to right in the adapter's order.
        recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        parent.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Call after attach, since the observers fill the views that attach made.
     */
    public void setupViewModel(final ThisDayYearScrubberViewModelInterface viewModelInterface,
                               final LifecycleOwner lifecycleOwner) {
        this.viewModel = viewModelInterface;
        viewModelInterface.getYears().observe(lifecycleOwner, years -> {
            // A null or empty list leaves the adapter's earlier years in place.
            if (years != null && !years.isEmpty()) {
                adapter.setYears(years);
            }
        });
        viewModelInterface.getCurrentlyVisibleYear().observe(lifecycleOwner, year -> {
            adapter.setCurrentlyVisibleYear(year);
            // getYearPosition gives null for a year that is not in the list; then only the mark
            // changes and the list does not scroll.
            final Integer position = adapter.getYearPosition(year);
            if (position != null) {
                recyclerView.smoothScrollToPosition(position);
            }
        });
        // Only TRUE hides the list; null or false shows it.
        viewModelInterface.getIsError().observe(lifecycleOwner, isError ->
                recyclerView.setVisibility(Boolean.TRUE.equals(isError) ? View.GONE : View.VISIBLE));
    }

    public void detach() {
        // A second call finds recyclerView null and skips the view work.
        if (recyclerView != null) {
            final ViewGroup parent = (ViewGroup) recyclerView.getParent();
            if (parent != null) {
                parent.removeView(recyclerView);
            }
            // Removing the adapter lets the list release its item views before the list itself is
            // dropped.
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        viewModel = null;
    }
}
