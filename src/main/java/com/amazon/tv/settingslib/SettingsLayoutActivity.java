/*
 * Drives a two-pane settings screen from a Layout tree. onCreate builds the views, asks the
 * subclass for the layout, registers the activity as the getters' refresh listener and opens the
 * first header. A stack of headers holds the path to the current level. RowAdapter always shows
 * the children of the top header, so every push, pop or refresh only needs the adapter told to
 * redraw. Clicks on rows are sorted by row kind, and selection feeds the left details pane.
 */
package com.amazon.tv.settingslib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * Two-pane settings screen built from the {@link Layout} that createLayout returns. The left pane
 * holds the title and the details of the focused row; the right pane lists the rows of the current
 * header. Clicking a header opens its level, Back closes it; switches and actions are reported to
 * onSwitchClicked and onActionClicked.
 */
public abstract class SettingsLayoutActivity extends Activity
        implements Layout.RefreshListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

    public Layout layout;
    /**
     * The top of the stack is the level on screen; the layout's first header sits at the bottom.
     */
    public final Deque<Layout.Header> levels = new ArrayDeque<>();

    public TextView leftPaneTitleView;
    public TextView detailsPaneView;
    public ListView listView;
    public RowAdapter adapter;

    public abstract Layout createLayout();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are made before the layout, so showCurrentLevel below finds the title, details and
        // list in place.
        setContentView(createContentView());
        layout = createLayout();
        // Registered before the first draw, so any getter refresh from then on redraws the list.
        layout.setRefreshListener(this);
        final List<Layout.Header> headers = layout.getHeaders();
        // With no headers nothing is pushed: the list shows no rows and Back leaves at once.
        if (!headers.isEmpty()) {
            levels.push(headers.get(0));
        }
        showCurrentLevel();
    }

    public View createContentView() {
        final LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.HORIZONTAL);

        final LinearLayout leftPane = new LinearLayout(this);
        leftPane.setOrientation(LinearLayout.VERTICAL);
        leftPaneTitleView = new TextView(this);
        leftPaneTitleView.setTextAppearance(android.R.style.TextAppearance_Large);
        detailsPaneView = new TextView(this);
        leftPane.addView(leftPaneTitleView);
        leftPane.addView(detailsPaneView);
        // Width 0 with weight 1 on both panes splits the width evenly.
        root.addView(leftPane, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        listView = new ListView(this);
        adapter = new RowAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemSelectedListener(this);
        root.addView(listView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return root;
    }

    public void setLeftPaneTitle(final int resId) {
        leftPaneTitleView.setText(resId);
    }

    /**
     * Called when a switch row is clicked; the subclass changes the value and refreshes its getter.
     */
    public void onSwitchClicked(final Layout.Switch sw) {
    }

    /**
     * Called when an action row is clicked.
     */
    public void onActionClicked(final Layout.Action act) {
    }

    @Override
    public void onBackPressed() {
        // The first header is the screen's root level; Back there leaves the screen.
        if (levels.size() > 1) {
            // Popping returns to the parent level, and showCurrentLevel puts the selection back on
            // its first row.
            levels.pop();
            showCurrentLevel();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRefreshView() {
        // Getters may call refreshView from any thread, while the adapter must be told on the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final Layout.LayoutTreeNode node = adapter.getItem(position);
        if (node instanceof Layout.Header) {
            // Nested headers can be opened to any depth; each push adds one Back step.
            levels.push((Layout.Header) node);
            showCurrentLevel();
        } else if (node instanceof Layout.Switch) {
            onSwitchClicked((Layout.Switch) node);
        } else if (node instanceof Layout.Action) {
            onActionClicked((Layout.Action) node);
        }
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        // A null details text empties the pane.
        detailsPaneView.setText(adapter.getItem(position).getDetailsPane());
    }

    @Override
    public void onNothingSelected(final AdapterView<?> parent) {
        detailsPaneView.setText(null);
    }

    public final void showCurrentLevel() {
        final Layout.Header header = levels.peek();
        // A header with no title keeps the title of the level shown before it.
        if (header != null && header.getTitle() != null) {
            leftPaneTitleView.setText(header.getTitle());
        }
        detailsPaneView.setText(header != null ? header.getDetailsPane() : null);
        adapter.notifyDataSetChanged();
        // Selection and focus move to the first row of the new level.
        listView.setSelection(0);
        listView.requestFocus();
    }

    /**
     * Rows of the header on top of the level stack.
     */
    public class RowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // An empty stack gives zero rows.
            final Layout.Header header = levels.peek();
            return header == null ? 0 : header.getChildren().size();
        }

        @Override
        public Layout.LayoutTreeNode getItem(final int position) {
            // Assumes a header is on the stack; the list asks only for positions below getCount.
            return levels.peek().getChildren().get(position);
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types keep recycled rows apart, so the CheckedTextView cast in getView only
            // ever sees a switch row's view.
            return 2;
        }

        @Override
        public int getItemViewType(final int position) {
            return getItem(position) instanceof Layout.Switch ? 1 : 0;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            final Layout.LayoutTreeNode node = getItem(position);
            if (node instanceof Layout.Switch) {
                final CheckedTextView row = convertView != null ? (CheckedTextView) convertView
                        : (CheckedTextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_checked, parent, false);
                row.setText(node.getTitle());
                // The switch state is read from its getter on each draw, which is why refreshes
                // only need notifyDataSetChanged.
                row.setChecked(((Layout.Switch) node).isChecked());
                return row;
            }
            // Headers and actions share the two-line layout; a null description leaves the second
            // line blank.
            final View row = convertView != null ? convertView
                    : getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
            ((TextView) row.findViewById(android.R.id.text1)).setText(node.getTitle());
            ((TextView) row.findViewById(android.R.id.text2)).setText(node.getDescription());
            return row;
        }
    }
}
