/*
 * Extends the platform Keyboard with a show/hide-password key, found by its primary code and
 * toggled through its on-state and label. It also reaches non-public Keyboard members by
 * reflection to read the focused key and a key's index, and to enable, show, re-lay-out, focus or
 * remove keys. The reflective wrappers share getParentMethod, which scans Keyboard's declared
 * methods by name and an optional parameter count. Each wrapper logs through UnhandledException
 * and returns false, null or -1 when the key is null, the member is not found or the call throws.
 * Both password labels must be set before setPasswordVisible, otherwise the key gets a null label.
 */
package com.amazon.tv.view.inputmethod;

import android.content.Context;
import android.inputmethodservice.Keyboard;

import com.amazon.bueller.UnhandledException;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Bueller {@link android.inputmethodservice.Keyboard} implementation, extending core {@link Keyboard}
 * to add {@link #getPwdKey()} and {@link #isPasswordVisible()}, along with {@link #setPasswordVisible(boolean)},
 * to help manage password display function.
 *
 */
public class BuellerKeyboard extends Keyboard {


    /********************************************************************
     *
     * static fields
     *
     */

    private static final String TAG = BuellerKeyboard.class.getSimpleName();

    /********************************************************************
     *
     * fields
     *
     */

    private Key mPwdKey = null;
    private final LayoutType mLayoutType;
    /**
     * The show label is displayed while the password is hidden, and the hide label while it is
     * visible. Both stay null until their setters are called.
     */
    private String mShowPwdLabel;
    private String mHidePwdLabel;


    /********************************************************************
     *
     * constructors
     *
     */

    /**
     * Constructor for a Bueller implementation of a keyboard.
     *
     * @param context core {@link Context}
     * @param xmlLayoutResId xml resource identifier for the keyboard layout to be loaded
     * @param layout {@link LayoutType} of the keyboard to be loaded
     */
    public BuellerKeyboard(final Context context, final int xmlLayoutResId, final LayoutType layout) {
        // The Keyboard constructor parses the XML layout, so getKeys() is already populated before
        // any method here runs.
        super(context, xmlLayoutResId);
        this.mLayoutType = layout;
    }


    /********************************************************************
     * 
     * Methods
     * 
     */

    /**
     * Method to locate the {@link Key} used to show or hide the password
     *
     * @return {@link Key} or null
     */
    private Key getPwdKey() {
        // The password key is identified by its code (-10); the result is cached once found.
        if (null == mPwdKey) {
            // The keys are scanned in layout order and the first key whose primary code is -10
            // wins. When no key matches, the field stays null and every later call scans again.
            for (Key key : getKeys()) {
                if (key.codes[0] == -10) {
                    this.mPwdKey = key;
                    break;
                }
            }
        }
        return this.mPwdKey;
    }

    /**
     * Method to determine if the login password should be visible on the current {@link Keyboard}
     *
     * @return boolean indication of password visibility
     */
    public final boolean isPasswordVisible() {
        // Note: Without a password key, the password is treated as visible.
        return (getPwdKey() == null || getPwdKey().on);
    }

    /**
     * Method to set the visibility of the login password/text displayed on the current
     * {@link Keyboard}.
     *
     * @param visible set to TRUE to set the password as "Visible" or FALSE to set
     * the password as "Invisible" (display text as dots).
     */
    public final void setPasswordVisible(final boolean visible) {
        // The state and the label change together. visible=true sets on=true and the hide label,
        // so the next isPasswordVisible returns true. Without a password key nothing changes.
        Key key = getPwdKey();
        if (key != null) {
            key.on = visible;
            if (visible) {
                key.label = mHidePwdLabel;
            } else {
                key.label = mShowPwdLabel;
            }
        }
    }
    
    /**
     * Method to set the label for the Show Password Key
     * note: this label is shown while the password is hidden
     * 
     * @param showPasswordLabel The 'Show' label
     */
    public final void setShowPasswordLabel(final String showPasswordLabel) {
        mShowPwdLabel = showPasswordLabel;
    }
    
    /**
     * Method to set the label for the Hide Password Key
     * note: this label is shown while the password is visible
     * 
     * @param hidePasswordLabel The 'Hide' label
     */
    public final void setHidePasswordLabel(final String hidePasswordLabel) {
        mHidePwdLabel = hidePasswordLabel;
    }

    /**
     * Method to return current View-ready {@link Key}
     *
     * @return {@link Key} or NULL
     */
    public final Key getShiftKey() {
        // The index comes from Keyboard and can be negative or outside the key list. The range
        // check turns either case into null instead of an exception.
        List<Key> keys = getKeys();
        int index = getShiftKeyIndex();
        if (0 <= index && index < keys.size() && null != keys.get(index)) {
            return keys.get(index);
        }
        return null;
    }

    public final Key getKeyForCode() {
        // Returns the first key in layout order whose primary code is -99, or null when there is
        // none. The method takes no code argument.
        final List<Key> keys = getKeys();
        for (final Key key : keys) {
            if (key.codes[0] == -99) {
                return key;
            }
        }
        return null;
    }

    /********************************************************************
     *
     * Amazon Parent call overload methods
     *
     */

    private static Method getParentMethod(final String methodName, final int paramCount) {
        // getDeclaredMethods lists only the methods Keyboard itself declares, including non-public
        // ones, and not inherited ones. With paramCount -1 any overload with the right name
        // matches, and the order is unspecified, so the first one listed is returned. For example,
        // ("setKeyEnabled", 2) skips overloads of other arities. The lookup is not cached and is
        // repeated on every call.
        final Method[] methods = Keyboard.class.getDeclaredMethods();
        for(final Method method : methods) {
            if (method.getName().equals(methodName)
                && (paramCount == -1 || paramCount == method.getParameterTypes().length)) {
                return method;
            }
        }
        return null;
    }

    /**
     * Method to expose the key in focus for the requested key in {@link Keyboard} element
     *
     * @return focus key instance in the parent {@link Keyboard} or parent returned null
     */
    public final Key getAmazonFocusedKey() {
        Key walker = null;

        // Looking for the following class & method:
        // public Key getFocusedKey()

        Method method = getParentMethod("getFocusedKey", -1);
        if (method != null) {
            method.setAccessible(true);
            try {
                walker = (Key) method.invoke(this);
            } catch (Throwable t) {
                UnhandledException.onException(TAG, t);
            }

        }

        return walker;
    }

    /**
     * Method to get the index of the key, required for setting key logical enabled state
     *
     * @return key index
     */
    public static int getAmazonKeyIndex(final Key key) {
        int index = -1;

        // Looking for the following class & method:
        // public int index

        try {
            // If Key declares no field named index, the exception is caught and -1 is returned. A
            // result of -1 therefore means either a failed lookup or a stored value of -1.
            Field field = Key.class.getDeclaredField("index");
            field.setAccessible(true);
            index = field.getInt(key);

        } catch (Throwable t) {
            UnhandledException.onException(TAG, t);
        }

        return index;
    }

    /**
     * Method to set the enabled state of a key
     *
     * @param key the {@link Key} to which to set the 'enabled' state
     * @param enabled boolean indicating if key should or shouldn't be enabled
     * @return success or failure (failure can be caused by key not found)
     */
    public final boolean setAmazonKeyEnabled(final Key key, final boolean enabled) {
        if (null != key) {
            // Looking for the following class & method:
            // public void setKeyEnabled(Key key, boolean enabled)

            Method method = getParentMethod("setKeyEnabled", 2);
            if (method != null) {
                method.setAccessible(true);
                try {
                    method.invoke(this, key, enabled);
                    return true;

                } catch (Throwable t) {
                    UnhandledException.onException(TAG, t);
                }
            }
        }
        return false;
    }

    /**
     * Method to set the visible state of a key
     *
     * @param key the {@link Key} to which to set the 'visible' state
     * @param visible boolean indicating if key should or shouldn't be visible
     * @return success or failure (failure can be caused by key not found)
     */
    public final boolean setAmazonKeyVisible(final Key key, final boolean visible) {
        if (null != key) {
            // Looking for the following class & method:
            // public void setKeyVisible(Key key, boolean visible)

            Method method = getParentMethod("setKeyVisible", 2);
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
     * Method to notify the framework that the row containing the key need to be laid out again
     *
     * @param key the {@link Key} requiring re-layout
     * @return success or failure (failure can be caused by key not found)
     */
    public final boolean amazonRelayoutSurroundingRows(final Key key) {
        if (null != key) {
            // Looking for the following class & method:
            // public void relayoutSurroundingRows(Key key, boolean keysUpdated)

            Method method = getParentMethod("relayoutSurroundingRows", -1);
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
     * Method to move the focus to the specified {@link Key}
     *
     * @param key the {@link Key} to focus
     * @return success or failure (failure can be caused by key not found)
     */
    public final boolean amazonFocusKey(final Key key) {
        if (null != key) {
            // Looking for the following class & method:
            // public void focusKey(Key key)

            Method method = getParentMethod("focusKey", -1);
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
     * Method to remove the {@link Key} from the framework
     *
     * @param key the {@link Key} to remove
     * @return success or failure (failure can be caused by key not found)
     */
    public final boolean amazonRemoveKey(final Key key) {
        if (null != key) {
            // Looking for the following class & method:
            // public void removeKey(Key key)

            Method method = getParentMethod("removeKey", -1);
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


    /********************************************************************
     *
     * LayoutType enum
     *
     */

    /**
     * LayoutType "enum"
     */
    @SuppressWarnings("unused")
    public enum LayoutType {
        /**
         * Each constant carries a lowercase string id, which its constructor stores.
         */
        DEFAULT("default"),
        NUMERIC("numeric"),
        NUMERIC_DOT("numeric_dot"),
        PASSWORD("password"),
        NUMERIC_PASSWORD("numeric_password"),
        EMAIL("email"),
        READ_ONLY("read_only"),
        SEARCH("search");


        /********************************************************************
         *
         * fields
         *
         */

        private final String mId;


        /********************************************************************
         *
         * constructor(s)
         *
         */

        LayoutType(final String id) {
            mId = id;
        }
    }
}
