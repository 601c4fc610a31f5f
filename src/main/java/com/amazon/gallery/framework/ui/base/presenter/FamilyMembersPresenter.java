/*
 * Loads the family member list from its content provider and maps each row to a FamilyMember. The
 * rows are sorted by is_self descending, then by name. The static observable builder can also be
 * used without a presenter.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilyMember;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilyMemberKeys;
import com.amazon.gallery.framework.kindle.provider.providers.FamilyMemberProviderComponent;

import io.reactivex.Observable;

import java.util.List;

public class FamilyMembersPresenter extends RxPresenter<List<FamilyMember>> {
    public final DataManager dataManager;

    public FamilyMembersPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public boolean isDataEmpty(List<FamilyMember> data) {
        // An empty list marks no family members. A null list would throw here.
        return data.isEmpty();
    }

    public void loadFamily() {
        Observable<List<FamilyMember>> familyMembers = getFamilyMembersObservable(dataManager);
        loadData(familyMembers);
    }

    public static Observable<List<FamilyMember>> getFamilyMembersObservable(DataManager dataManager) {
        // No projection, selection or arguments are passed. Each row builds its own column index
        // lookup before it is converted.
        return dataManager.getDataQuery(
          FamilyMemberProviderComponent.CONTENT_URI,
          null,
          null,
          null,
          "is_self DESC, name ASC")
          .mapToList(cur -> FamilyMember.fromCursor(cur, new FamilyMemberKeys.Indices(cur)));
    }
}
