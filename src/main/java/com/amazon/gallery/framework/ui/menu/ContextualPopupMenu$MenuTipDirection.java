package com.amazon.gallery.framework.ui.menu;

public enum ContextualPopupMenu$MenuTipDirection {
        TOP, BOTTOM, LEFT, RIGHT
    }
