/*
 * Looks up a public static field on View once, by reflection, in the static initialiser, and lets
 * callers set it to true or false. When the field is absent on the running platform the lookup
 * failure is swallowed, the reference stays null, and both public methods do nothing.
 */
package com.amazon.tv.util;

import android.view.View;

import java.lang.reflect.Field;

/**
 * Helper class to toggle the static View field sInvalidateViewPropertyEnabled
 * through reflection, if the field exists.
 */
public final class InvalidationHelper {

    private static Field sInvalidationEnableField;
    
    static {
        // getField finds only public fields, including inherited ones.
        try {
            //This field need to disable or enable flag to clean and invalidate
            sInvalidationEnableField = View.class.getField("sInvalidateViewPropertyEnabled");
        }catch (Exception e){
            /**ignore me*/
        }
    }

    /**
     * setProperty to Disable flag to clean and invalidate
     */
    public static void disableInvalidateViewProperty() {
        setProperty(false);
    }

    /**
     * setProperty to Enable flag to clean and invalidate
     */
    public static void enableInvalidateViewProperty() {
        setProperty(true);
    }

    private static void setProperty(boolean enable) {
        // A null receiver is passed because the field is static; reflection boxes the boolean, and
        // any access error is ignored.
        if(sInvalidationEnableField != null) {
            try {
                //This field need to disable or enable flag to clean and invalidate
                sInvalidationEnableField.set(null, enable);
            } catch (Exception e) {
                /**ignore me*/
            }
        }
    }
}
