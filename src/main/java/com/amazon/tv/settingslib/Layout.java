/*
 * Builds a settings tree in code. NodeBuilder subclasses collect a key, resource texts and
 * per-kind extras, and build creates the row; Header.add links rows into branches, and Layout.add
 * collects the top-level headers. Rows whose text or state can change hold getters instead of
 * values. setRefreshListener walks the finished tree and points each header description getter and
 * switch state getter at one listener, so a getter's refreshView reaches whoever displays the
 * tree.
 */
package com.amazon.tv.settingslib;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

/**
 * Tree of settings shown by a {@link SettingsLayoutActivity}: headers open a level of their own,
 * switches show and flip a boolean, actions report a click. Values that change while shown come
 * from getters, whose refreshView redraws the rows that use them.
 */
public class Layout {

    /**
     * Told when a getter's value may have changed.
     */
    public interface RefreshListener {
        void onRefreshView();
    }

    /**
     * Base of the value getters; refreshView asks the activity showing the layout to redraw.
     */
    public abstract static class Getter {
        /**
         * Null until Layout.setRefreshListener reaches this getter; until then refreshView does
         * nothing.
         */
        private RefreshListener refreshListener;

        public final void setRefreshListener(final RefreshListener listener) {
            this.refreshListener = listener;
        }

        public final void refreshView() {
            if (refreshListener != null) {
                refreshListener.onRefreshView();
            }
        }
    }

    /**
     * Read by Switch.isChecked each time it is called.
     */
    public abstract static class BooleanGetter extends Getter {
        public abstract boolean get();
    }

    /**
     * Read by Header.getDescription on each call, so the row never caches the value.
     */
    public abstract static class StringGetter extends Getter {
        public abstract String get();
    }

    /**
     * One row of the tree.
     */
    public abstract static class LayoutTreeNode {
        public final String key;
        public final String title;
        public final String detailsPane;
        /**
         * Set only by Header.add; stays null for headers passed to Layout.add and for rows never
         * added.
         */
        public LayoutTreeBranch parent;

        LayoutTreeNode(final NodeBuilder builder) {
            this.key = builder.key;
            this.title = builder.title;
            this.detailsPane = builder.detailsPane;
        }

        public final String getKey() {
            return key;
        }

        public final String getTitle() {
            return title;
        }

        /**
         * Text for the pane beside the list while the row is focused; may be null.
         */
        public final String getDetailsPane() {
            return detailsPane;
        }

        /**
         * Second line of the row, or null for none.
         */
        public String getDescription() {
            return null;
        }
    }

    /**
     * A row with rows of its own.
     */
    public abstract static class LayoutTreeBranch extends LayoutTreeNode {
        /**
         * getChildren hands out this list itself, so rows added straight to it keep a null parent.
         */
        public final List<LayoutTreeNode> children = new ArrayList<>();

        LayoutTreeBranch(final NodeBuilder builder) {
            super(builder);
        }

        public final List<LayoutTreeNode> getChildren() {
            return children;
        }
    }

    /**
     * Common part of the row builders: the key names the row, the texts come from resources.
     */
    public abstract static class NodeBuilder {
        public final Resources resources;
        public final String key;
        /**
         * title and detailsPane stay null unless their setters run, and the row copies whatever
         * they hold when build is called.
         */
        public String title;
        public String detailsPane;

        NodeBuilder(final Resources resources, final String key) {
            this.resources = resources;
            this.key = key;
        }

        /**
         * Returns NodeBuilder, so in a chain the Header, Action or Switch builder methods, build
         * included, must come before title or detailsPane, or the subclass type is lost.
         */
        public NodeBuilder title(final int resId) {
            // Resolved at once, so an id missing from the resources fails here rather than when
            // the row is shown.
            this.title = resources.getString(resId);
            return this;
        }

        public NodeBuilder detailsPane(final int resId) {
            this.detailsPane = resources.getString(resId);
            return this;
        }
    }

    public static class Header extends LayoutTreeBranch {
        /**
         * A resource id given to Builder.icon, 0 if it was never called.
         */
        public final int icon;
        public final StringGetter description;

        Header(final Builder builder) {
            super(builder);
            this.icon = builder.icon;
            this.description = builder.description;
        }

        /**
         * Children appear in the order they are added; a Header may be added here to nest another
         * level.
         */
        public Header add(final LayoutTreeNode node) {
            node.parent = this;
            children.add(node);
            return this;
        }

        public final int getIcon() {
            return icon;
        }

        @Override
        public String getDescription() {
            // Asks the getter on every call; with no getter the row has no second line.
            return description != null ? description.get() : null;
        }

        public static class Builder extends NodeBuilder {
            public int icon;
            public StringGetter description;

            public Builder(final Resources resources, final String key) {
                super(resources, key);
            }

            public Builder icon(final int resId) {
                this.icon = resId;
                return this;
            }

            public Builder description(final StringGetter getter) {
                this.description = getter;
                return this;
            }

            public Header build() {
                return new Header(this);
            }
        }
    }

    public static class Action extends LayoutTreeNode {
        public final int id;

        Action(final NodeBuilder builder, final int id) {
            super(builder);
            this.id = id;
        }

        public final int getId() {
            return id;
        }

        /**
         * Returns the same id as getId.
         */
        public final int getActionId() {
            return id;
        }

        public static class Builder extends NodeBuilder {
            public final int id;

            public Builder(final Resources resources, final int id, final String key) {
                super(resources, key);
                this.id = id;
            }

            public Action build() {
                return new Action(this, id);
            }
        }
    }

    public static class Switch extends LayoutTreeNode {
        public final int id;
        public final BooleanGetter switchState;

        Switch(final Builder builder) {
            super(builder);
            this.id = builder.id;
            this.switchState = builder.switchState;
        }

        public final int getId() {
            return id;
        }

        public final boolean isChecked() {
            // A switch without a getter reads as unchecked.
            return switchState != null && switchState.get();
        }

        public static class Builder extends NodeBuilder {
            public final int id;
            public BooleanGetter switchState;

            public Builder(final Resources resources, final int id, final String key) {
                super(resources, key);
                this.id = id;
            }

            public Builder switchState(final BooleanGetter getter) {
                this.switchState = getter;
                return this;
            }

            public Switch build() {
                return new Switch(this);
            }
        }
    }

    /**
     * Kept in insertion order; SettingsLayoutActivity opens at the first entry.
     */
    public final List<Header> headers = new ArrayList<>();

    public Layout add(final Header header) {
        headers.add(header);
        return this;
    }

    public final List<Header> getHeaders() {
        return headers;
    }

    /**
     * Points the getters used by the tree at the listener.
     */
    public final void setRefreshListener(final RefreshListener listener) {
        // Only rows reachable from headers in this list at call time get the listener, so the
        // whole tree must be built first; a later call replaces the listener on every reached
        // getter.
        for (final Header header : headers) {
            setRefreshListener(header, listener);
        }
    }

    /**
     * Recurses once per level of nested headers; Action rows carry no getter and are skipped.
     */
    private static void setRefreshListener(final LayoutTreeNode node, final RefreshListener listener) {
        if (node instanceof Header) {
            final Header header = (Header) node;
            if (header.description != null) {
                header.description.setRefreshListener(listener);
            }
            // Children may be headers, so the walk descends into every nested level.
            for (final LayoutTreeNode child : header.children) {
                setRefreshListener(child, listener);
            }
        } else if (node instanceof Switch && ((Switch) node).switchState != null) {
            ((Switch) node).switchState.setRefreshListener(listener);
        }
    }
}
