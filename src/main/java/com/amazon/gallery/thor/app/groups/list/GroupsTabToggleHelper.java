/*
 * Applies a new groups feature state to the bottom tabs through a caller-supplied TabController,
 * so that the groups and family archive tabs never show together. Family is hidden before groups
 * changes, and is shown again after groups is hidden.
 */
package com.amazon.gallery.thor.app.groups.list;

import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.thor.app.activity.BottomTabActivity;

public class GroupsTabToggleHelper {
    public interface TabController {
        boolean toggleTabs(final AccountFeatures currentFeature,
                           final AccountFeatureState currentState, final AccountFeatureState newAccountState, final BottomTabActivity.Tab tab);
    }

    public static boolean toggleGroupsTab(final AccountFeatureState lastState, final AccountFeatureState newState, final AccountFeatureState currentFamilyArchiveState,
                                          final TabController tabController) {
        boolean updateNeeded = false;
        // if both groups and family are in a non hidden state, the family tab is hidden
        if (newState != AccountFeatureState.HIDDEN && currentFamilyArchiveState != AccountFeatureState.HIDDEN) {
            updateNeeded |= tabController.toggleTabs(AccountFeatures.FAMILY_ARCHIVE, currentFamilyArchiveState,
                    AccountFeatureState.HIDDEN, BottomTabActivity.Tab.FAMILY);
        }

        // Uses |= rather than || so every toggle call runs, even after an earlier one reported a
        // change.
        updateNeeded |= tabController.toggleTabs(AccountFeatures.GROUPS, lastState, newState, BottomTabActivity.Tab.GROUPS);
        // if groups is hidden but family is not, show the family tab
        if ((newState == AccountFeatureState.HIDDEN) && currentFamilyArchiveState != AccountFeatureState.HIDDEN) {
            updateNeeded |= tabController.toggleTabs(AccountFeatures.FAMILY_ARCHIVE, AccountFeatureState.HIDDEN,
                    currentFamilyArchiveState, BottomTabActivity.Tab.FAMILY);
        }
        // True when any toggleTabs call reported a change.
        return updateNeeded;
    }
}
