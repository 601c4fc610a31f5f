/*
 * Extends the platform keyboard model with a password-visibility toggle key and with lookups for
 * the shift key and for a key with a fixed code. It also wraps non-public methods and a field of
 * the platform class, reached through reflection. The toggle key is found by scanning the key list
 * and is cached after the first hit. Its on flag is the visibility state, and its label is swapped
 * between two stored labels. Each reflective wrapper looks up its target on every call, makes it
 * accessible, and invokes it. On failure it reports to the exception handler and returns null, -1
 * or false instead of throwing.
 */
package com.amazon.tv.view.inputmethod;

import android.content.Context;

import com.amazon.tv.UnhandledException;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * The class Keyboard.
 */
public class Keyboard extends android.inputmethodservice.Keyboard {

    /**
     * The id representing the layout type associated with a particular keyboard xml layout.
     */
    public enum LayoutType {
        /**
         * Alphabetical entry..
         */
        DEFAULT("default"),
        /**
         * Numeric entry.
         */
        NUMERIC("numeric"),
        /**
         * Numeric entry with dot.
         */
        NUMERIC_DOT("numeric_dot"),
        /**
         * Password entry.
         */
        PASSWORD("password"),
        /**
         * Numeric entry as password.
         */
        NUMERIC_PASSWORD("numeric_password"),
        /**
         * email entry.
         */
        EMAIL("email"),
        /**
         * Read Only Text entry.
         */
        READ_ONLY("read_only"),
        /**
         * Search Text entry.
         */
        SEARCH("search");

        private final String mId;

        LayoutType(String id) {
            mId = id;
        }
    }

    /**
     * String TAG.
     */
    private static final String TAG = Keyboard.class.getSimpleName();

    /**
     * Reference to the pwd key.
     */
    private Key mPwdKey = null;

    /**
     * Label for the show pwd key.
     */
    private String mShowPwdLabel;

    /**
     * Label for the hide pwd key.
     */
    private String mHidePwdLabel;

    /**
     * Layout type of the keyboard.
     */
    private final LayoutType mLayoutType;

    /**
     * Instantiates a new keyboard.
     *
     * @param context context.
     * @param xmlLayoutResId xmlLayoutResId
     * @param layoutType Layout type of the keyboard
     */
    public Keyboard(Context context, final int xmlLayoutResId, final LayoutType layoutType) {
        super(context, xmlLayoutResId);
        mLayoutType = layoutType;
    }

    /**
     * Gets the pwd key.
     *
     * @return The pwd key.
     */
    private Key getPwdKey() {
        // Only the first match is kept, and later calls reuse it without scanning. A layout
        // without the toggle key is scanned again on every call. The check assumes every key has
        // at least one code.
        if (mPwdKey == null) {
            for (final Key k : getKeys()) {
                // -10 is the code of the password visibility toggle key
                if (k.codes[0] == -10) {
                    mPwdKey = k;
                    break;
                }
            }
        }
        return mPwdKey;
    }

    /**
     * Checks if the password is visible.
     *
     * @return true, if is password visible
     */
    public final boolean isPasswordVisible() {
        if (getPwdKey() == null) {
            // If there is no password key, assume that the password is visible.
            return true;
        }
        // Visibility is read from the key's on flag, which setPasswordVisible keeps in step with
        // the label.
        return getPwdKey().on;
    }

    /**
     * Sets the password visible.
     *
     * @param visible
     *            the new password visible
     */
    public final void setPasswordVisible(final boolean visible) {
        final Key key = getPwdKey();
        if (key != null) {
            key.on = visible;
            // The label names the next action: while the password is visible the key shows the
            // hide label. If the matching setter was never called, the label becomes null.
            if (visible) {
                key.label = mHidePwdLabel;
            } else {
                key.label = mShowPwdLabel;
            }
        }
    }

    /**
     * Sets the show password label.
     *
     * @param showPwdLabel
     *            the new show password label
     */
    public final void setShowPasswordLabel(final String showPwdLabel) {
        mShowPwdLabel = showPwdLabel;
    }

    /**
     * Sets the hide password label.
     *
     * @param hidePwdLabel
     *            the new hide password label
     */
    public final void setHidePasswordLabel(final String hidePwdLabel) {
        mHidePwdLabel = hidePwdLabel;
    }

    /**
     * Gets the shift key.
     *
     * @return the shift key
     */
    public final Key getShiftKey() {
        final List<Key> keys = getKeys();
        // The index comes from the platform class. The range and null checks turn a negative or
        // out-of-range index into a null result instead of an exception.
        final int i = getShiftKeyIndex();
        if (i < 0 || i >= keys.size() || keys.get(i) == null) {
            return null;
        }

        return keys.get(i);
    }

    /**
     * Gets the first key whose primary code is -99.
     *
     * @return the key, or null if there is none
     */
    public final Key getKeyForCode() {
        Key key = null;
        for (final Key k : getKeys()) {
            // Returns the first key in layout order whose primary code is -99. Keys that carry -99
            // only as a secondary code are not matched.
            if (k.codes[0] == -99) {
                key = k;
                break;
            }
        }

        return key;
    }

    /**
     * Reflection helper method to access private / protected methods in the parent
     * {@link android.inputmethodservice.Keyboard} class.
     *
     * @param name Method name
     * @param nrArgs Number of arguments in method definition. Use -1 to accept first match.
     * @return Returns the {@link Method} reference if found, else returns null
     */
    private static Method getParentMethod(String name, int nrArgs) {
        // Searches only methods declared directly on the platform Keyboard class, not inherited
        // ones. With nrArgs -1 the first method of that name wins. getDeclaredMethods returns
        // methods in no fixed order, so an overloaded name can resolve to any of its overloads.
        Method method = null;
        for (final Method m : android.inputmethodservice.Keyboard.class.getDeclaredMethods()) {
            if (m.getName().equals(name)) {
                if ((nrArgs == -1) || (nrArgs == m.getParameterTypes().length)) {
                    method = m;
                    break;
                }
            }
        }
        return method;
    }

    /**
     * Interface method to handle accessing the overloaded private / protected method
     * {@link android.inputmethodservice.Keyboard#getFocusedKey()}.
     *
     * @return Amazon Focused Key
     */
    public final Key getAmazonFocusedKey() {
        Key key = null;
        // Looked up again on every call; the result is not cached.
        final Method method = getParentMethod("getFocusedKey", -1);
        if (method != null) {
            // Needed because the target is not public; without it invoke throws
            // IllegalAccessException, which would be caught below.
            method.setAccessible(true);
            try {
                // The cast expects the method to return this Key type; otherwise a
                // ClassCastException is caught and null is returned.
                key = (Key) method.invoke(this);
            } catch (Throwable t) {
                UnhandledException.onException(TAG, t);
            }
        }
        return key;
    }

    /**
     * Interface method to handle accessing the Amazon overloaded protected field KeyIndex.
     *
     * @param key Amazon key to get the index of
     * @return Amazon key index is assigned, else returns -1
     */
    public static int getAmazonKeyIndex(Key key) {
        int index = -1;
        try {
            // Static, so no keyboard instance is needed; it reads a declared field named index on
            // the platform Key class. If the field is absent, the exception is caught and -1 is
            // returned.
            final Field field = Key.class.getDeclaredField("index");
            field.setAccessible(true);
            index = field.getInt(key);
        } catch (Throwable t) {
            UnhandledException.onException(TAG, t);
        }
        return index;
    }

    /**
     * Interface method to handle accessing the overloaded private / protected method
     * {@link android.inputmethodservice.Keyboard#setKeyEnabled(android.inputmethodservice.Keyboard.Key, boolean)}.
     *
     * @param key The Key to enable or disable
     * @param enabled A boolean value; True to enable, False to disable key
     * @return Returns false if entry Key is null or the call failed, else true
     */
    public final boolean setAmazonKeyEnabled(Key key, boolean enabled) {
        if (key != null) {
            // Exactly two parameters are required, so only a two-argument overload is accepted.
            final Method method = getParentMethod("setKeyEnabled", 2);
            if (method != null) {
                method.setAccessible(true);
                try {
                    method.invoke(this, key, enabled);
                    // true means only that the call did not throw; anything the invoked method
                    // returns is ignored.
                    return true;
                } catch (Throwable t) {
                    UnhandledException.onException(TAG, t);
                }
            }
        }
        return false;
    }

    /**
     * Interface method to handle accessing the overloaded private / protected method
     * {@link android.inputmethodservice.Keyboard#setKeyVisible(android.inputmethodservice.Keyboard.Key, boolean)}.
     *
     * @param key
     *            Specified {@link Key} to be set to <code>visible</code>
     * @param visible
     *            Whether to set the key visible is set to true, or not visible if set to false.
     * @return Returns <code>true</code> if key is able to be configured to parameter <code>visible</code> state and/or
     *         operation was successful within hierarchy calls of the <code>Keyboard</code> view,
     *         otherwise <code>false</code>.
     */
    public final boolean setAmazonKeyVisible(Key key, boolean visible) {
        if (key != null) {
            final Method method = getParentMethod("setKeyVisible", 2);
            if (method != null) {
                method.setAccessible(true);
                try {
                    method.invoke(this, key, visible);
                    return true;
                } catch (Throwable t) {
                    UnhandledException.onException(TAG, t);
                }
            }
        }
        return false;
    }

    /**
     * Interface method to handle accessing the overloaded private / protected method
     * {@link android.inputmethodservice.Keyboard#relayoutSurroundingRows(android.inputmethodservice.Keyboard.Key, boolean)}.
     *
     * @param key
     *            Specified {@link Key} whose surrounding rows are laid out again
     * @return Returns <code>true</code> if the operation was successful within hierarchy calls of the
     *         <code>Keyboard</code> view, otherwise <code>false</code>.
     */
    public final boolean amazonRelayoutSurroundingRows(Key key) {
        if (key != null) {
            // Looked up with any parameter count but always invoked with the key and true. A
            // method with a different parameter list makes invoke throw IllegalArgumentException,
            // which is caught and gives false.
            final Method method = getParentMethod("relayoutSurroundingRows", -1);
            if (method != null) {
                method.setAccessible(true);
                try {
                    method.invoke(this, key, true);
                    return true;
                } catch (Throwable t) {
                    UnhandledException.onException(TAG, t);
                }
            }
        }
        return false;
    }

    /**
     * Interface method to handle accessing the overloaded private / protected method
     * {@link android.inputmethodservice.Keyboard#focusKey(android.inputmethodservice.Keyboard.Key)}.
     *
     * @param key Amazon Key to focus
     * @return Returns TRUE if key was focused, else false
     */
    public final boolean amazonFocusKey(Key key) {
        if (key != null) {
            // Any parameter count is accepted here, but the call passes the key as its only
            // argument.
            final Method method = getParentMethod("focusKey", -1);
            if (method != null) {
                method.setAccessible(true);
                try {
                    method.invoke(this, key);
                    return true;
                } catch (Throwable t) {
                    UnhandledException.onException(TAG, t);
                }
            }
        }
        return false;
    }

    /**
     * Interface method to handle accessing the overloaded private / protected method
     * {@link android.inputmethodservice.Keyboard#removeKey(android.inputmethodservice.Keyboard.Key)}.
     *
     * @param key Amazon Key to remove
     * @return Returns TRUE if key was removed, else false
     */
    public final boolean amazonRemoveKey(Key key) {
        if (key != null) {
            // As with focusKey, the first method found with this name is used, and it must take
            // the key alone.
            final Method method = getParentMethod("removeKey", -1);
            if (method != null) {
                method.setAccessible(true);
                try {
                    method.invoke(this, key);
                    return true;
                } catch (Throwable t) {
                    UnhandledException.onException(TAG, t);
                }
            }
        }
        return false;
    }
}
