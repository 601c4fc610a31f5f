/*
 * Keeps a list of fragments in one container, one for each position. At any time at most one
 * fragment is attached, and the others stay added but detached. Subclasses supply the count, a
 * stable id for each position, and a factory. Each fragment is tagged from the container id and
 * its position's id, so after recreation setupFragments picks up the existing fragments from the
 * FragmentManager instead of creating them again. currentPosition indexes the fragments list and
 * is saved and restored through a Bundle. Callers that insert or remove positions pass an offset
 * so that it keeps pointing at the same fragment.
 */
package com.amazon.gallery.framework.ui.main;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.amazon.bueller.photos.R;

import java.util.ArrayList;
import java.util.List;

public abstract class FragmentController {

    @NonNull public final FragmentManager fragmentManager;
    @NonNull public final ViewGroup fragmentContainer;
    /**
     * -1 means no fragment has been shown yet. Any other value is an index into fragments.
     */
    public int currentPosition = -1;
    public List<Fragment> fragments;

    public FragmentController(@NonNull FragmentManager fragmentManager, @NonNull ViewGroup fragmentContainer,
                              @Nullable Bundle savedInstanceState) {
        this.fragmentManager = fragmentManager;
        this.fragmentContainer = fragmentContainer;
        // The constructor calls getFragmentCount, getFragmentId and createFragment before a
        // subclass constructor body runs, so those overrides must not depend on fields that the
        // subclass sets there.
        restoreState(savedInstanceState);
        setupFragments();
    }

    public void saveState(@NonNull Bundle outState) {
        outState.putInt("FragmentPosition", currentPosition);
    }

    public abstract int getFragmentCount();

    public abstract int getFragmentId(int position);

    public abstract Fragment createFragment(int position);

    @Nullable
    public Fragment getCurrentFragment() {
        // Before the first showFragment, and with no saved state, there is no current fragment.
        if (currentPosition == -1) {
            return null;
        }
        return fragments.get(currentPosition);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Shows the given fragment position; all others are detached.
     *
     * @param position The position of the desired fragment.
     * @return The previous fragment position.
     */
    public int showFragment(int position) {
        // If the position is already shown, no transaction is made, and the returned value is the
        // position itself rather than a previous one.
        if (position == currentPosition) {
            return position;
        }

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fade_enter, R.anim.fade_exit);

        if (currentPosition != -1) {
            fragmentTransaction.detach(fragments.get(currentPosition));
        }

        fragmentTransaction.attach(fragments.get(position));
        int oldCurrentPosition = currentPosition;
        currentPosition = position;
        // commitAllowingStateLoss lets this run even after state has been saved.
        // executePendingTransactions applies it at once, so the new fragment is attached when this
        // returns. For example, with 2 current, showFragment(0) detaches 2, attaches 0 and returns
        // 2.
        fragmentTransaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();

        return oldCurrentPosition;
    }

    public void replaceFragment(int position) {
        Fragment newFragment = createFragment(position);
        Fragment oldFragment = fragments.get(position);

        fragments.set(position, newFragment);

        String tag = makeFragmentName(fragmentContainer.getId(), getFragmentId(position));

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.remove(oldFragment);
        fragmentTransaction.add(fragmentContainer.getId(), newFragment, tag);
        // If the replaced position is current, the old fragment is detached and removed while the
        // new one stays attached and visible. Otherwise the new fragment is detached so it stays
        // hidden.
        fragmentTransaction.detach(currentPosition == position ? oldFragment : newFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void removeFragment(int position, int currentOffset) {
        // If the removed fragment is current, another one is shown first. At index 0 with others
        // present, index 1 is shown and then renumbered to 0. Otherwise index 0 is shown, which
        // does nothing when 0 is already current. If the removed fragment is not current, the
        // caller's offset is applied: with current 3, removing 1 with offset -1 gives 2.
        if (currentPosition == position) {
            if (position == 0 && fragments.size() > 1) {
                // Show the next fragment; it moves to index 0 once this one is removed.
                showFragment(1);
                currentPosition = 0;
            } else {
                showFragment(0);
            }
        } else {
            currentPosition += currentOffset;
        }

        // The tag uses getFragmentId(position) as it is now, so the subclass must still map this
        // position to the removed fragment's id when this is called.
        String tag = makeFragmentName(fragmentContainer.getId(), getFragmentId(position));
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = fragments.get(position);
        }

        // The fragment is removed by object, so if the tag lookup found a fragment that is not in
        // the list, the list stays unchanged.
        fragments.remove(fragment);

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.remove(fragment);
        fragmentTransaction.detach(fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void insertFragment(int position, int currentOffset) {
        // For example, with current 2, inserting at 0 with offset +1 makes it 3. setupFragment
        // then adds the new fragment detached.
        currentPosition += currentOffset;
        setupFragment(position);
    }

    public final void setupFragments() {
        // The list is rebuilt from scratch on every call, and entries are added in ascending
        // position order.
        fragments = new ArrayList<>();
        for (int position = 0; position < getFragmentCount(); position++) {
            setupFragment(position);
        }
    }

    public final void setupFragment(int position) {
        String tag = makeFragmentName(fragmentContainer.getId(), getFragmentId(position));
        Fragment savedFragment = fragmentManager.findFragmentByTag(tag);
        if (savedFragment != null) {
            // A fragment found by tag is appended, while a new one is inserted at its position.
            // The list index therefore matches the position only when positions are set up in
            // ascending order, as setupFragments does.
            fragments.add(savedFragment);
        } else {
            Fragment fragment = createFragment(position);
            fragments.add(position, fragment);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(fragmentContainer.getId(), fragment,
                                    makeFragmentName(fragmentContainer.getId(), getFragmentId(position)));
            // The fragment is added and detached in the same transaction, so it stays hidden until
            // showFragment attaches it. This commit is not run synchronously.
            fragmentTransaction.detach(fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public final void restoreState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // If the key is missing, getInt returns 0, which selects the first position.
            currentPosition = savedInstanceState.getInt("FragmentPosition");
        }
    }

    public final String makeFragmentName(int viewId, long id) {
        // For example, container id 5 and fragment id 2 give "fragment:controller:5:2".
        return "fragment:controller:" + viewId + ":" + id;
    }
}
