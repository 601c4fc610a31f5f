/*
 * Keeps a NonParcelableState alive across configuration changes by parking it in a UI-less
 * fragment that retains its instance and is found again by a tag built from the owner's name. The
 * owner must call onOwnerCreated with a stable, unique name and its FragmentManager before saving
 * or reading state. onOwnerDestroyed drops only the references held here.
 */
package com.amazon.gallery.thor.util;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Locale;

/**
 * This is a helper class to save / restore state that will not be recreated when the configuration
 * changes but will be destroyed when the hosting fragment or activity is destroyed permanently
 */
public class RetainedState {
    public FragmentManager fragmentManager;
    public RetainedFragment retainedFragment;
    public String uniqueOwnerName;

    /**
     * Call this on each creation of the owner; after a configuration change, the existing fragment
     * is found by tag and the earlier saved state comes back.
     */
    public void onOwnerCreated(String uniqueOwnerName, FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        this.uniqueOwnerName = uniqueOwnerName;
        addRetainedFragment();
    }

    public void saveNonParcelableState(NonParcelableState savedState) {
        // The owner name doubles as the created flag: only onOwnerCreated sets it and
        // onOwnerDestroyed clears it.
        if (uniqueOwnerName == null) {
            throw new RuntimeException("Owner is not created");
        }

        retainedFragment.saveNonParcelableState(savedState);
    }

    public NonParcelableState getSavedNonParcelableState() {
        if (uniqueOwnerName == null) {
            throw new RuntimeException("Owner is not created");
        }

        return retainedFragment.getSavedNonParcelableState();
    }

    /**
     * The retained fragment is not removed from the FragmentManager here.
     */
    public void onOwnerDestroyed() {
        fragmentManager = null;
        retainedFragment = null;
        uniqueOwnerName = null;
    }

    public final void addRetainedFragment() {
        // An owner named gallery gets the tag RetainedState_gallery, so owners sharing a
        // FragmentManager stay apart unless their names collide.
        String ownerId = String.format(Locale.US, "%s_%s", RetainedState.class.getSimpleName(), uniqueOwnerName);
        retainedFragment = (RetainedFragment) fragmentManager.findFragmentByTag(ownerId);
        if (retainedFragment == null) {
            retainedFragment = RetainedFragment.newInstance();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(retainedFragment, ownerId);
            // commitAllowingStateLoss lets the add succeed even after the host saved its state,
            // and executePendingTransactions applies it immediately so the next lookup finds it.
            transaction.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
    }

    public static class RetainedFragment extends Fragment {
        public NonParcelableState savedState;

        public static RetainedFragment newInstance() {
            return new RetainedFragment();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retaining the instance keeps this object, and its savedState field, when the
            // activity is recreated for a configuration change.
            setRetainInstance(true);
        }

        public void saveNonParcelableState(NonParcelableState savedState) {
            this.savedState = savedState;
        }

        public NonParcelableState getSavedNonParcelableState() {
            return savedState;
        }
    }
}
