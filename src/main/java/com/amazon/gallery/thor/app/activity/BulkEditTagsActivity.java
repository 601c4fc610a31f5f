/*
 * Lets the user work on a set of faces tagged to one person: the user can remove the tag from the
 * selected faces or hand them to another person chosen in a picker. The launching intent carries
 * the faces, personId and personName, and every face starts selected. The remove and change
 * buttons start work elsewhere. Results come back on the global bus as ActionStatusEvents, which
 * drop the affected faces from the list, clear the selection, mark the result for refresh, and
 * finish the screen once no faces remain. State survives recreation through the bundle, plus a
 * retained object for the selection.
 */
package com.amazon.gallery.thor.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ItemChangeEvent;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.gallery.actions.NodeFaceRemoveConfirmationDialogFragment;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.kindle.activity.GalleryRetainedState;
import com.amazon.gallery.framework.kindle.cds.SyncHandler;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryNodeFace;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.ui.base.view.BulkEditGalleryNodeFaceView;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.app.fragment.NodeFaceMoveActionHelper;
import com.amazon.gallery.thor.app.ui.cab.BaseContextBar;
import com.amazon.gallery.thor.app.ui.cab.BulkEditNodeFaceContextBar;
import com.amazon.gallery.thor.dagger.GalleryComponent;
import com.amazon.gallery.thor.util.NonParcelableState;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class BulkEditTagsActivity extends GalleryActivity {
    /**
     * faceView, contextBar, selectionTracker, dialogManager and globalBusHelper are assigned by
     * BulkEditTagsActivity_MembersInjector and are dereferenced without null checks from onCreate
     * onward.
     */
    public BulkEditGalleryNodeFaceView faceView;
    public BulkEditNodeFaceContextBar contextBar;

    public View selectToolbar;
    public ImageView selectImageView;
    public TextView selectTextView;
    public SelectionTracker<GalleryNodeFace> selectionTracker;
    public DialogManager dialogManager;
    public GlobalBusHelper globalBusHelper;

    public Button removeTagButton;
    public Button changeTagButton;
    /**
     * Faces still on screen; it only shrinks as remove or change actions succeed, and reaching
     * empty finishes the activity.
     */
    public ArrayList<GalleryNodeFace> faces;
    public String personId;
    public String personName;
    /**
     * Snapshot of the selection taken when the person picker is opened, so the faces acted on are
     * the ones chosen then; it is saved in the bundle so it survives recreation while the picker
     * is in front.
     */
    public ArrayList<GalleryNodeFace> changeActionSelection = new ArrayList<>();
    /**
     * Both observers are created in onCreate, resumed in onResume, paused in onPause and disposed
     * in onDestroy.
     */
    public PausableDisposableObserver<ActionStatusEvent> actionStatusEventObserver;
    public PausableDisposableObserver<ItemChangeEvent> itemChangeEventObserver;

    /**
     * The list is copied into an ArrayList because putParcelableArrayListExtra needs one; the
     * three keys must match those read in onCreate.
     */
    public static Intent createIntent(final Context context, final List<GalleryNodeFace> selectedFaces,
                                      final String personId, final String personName) {
        Intent intent = new Intent(context, BulkEditTagsActivity.class);
        intent.putParcelableArrayListExtra("faces", new ArrayList<>(selectedFaces));
        intent.putExtra("personId", personId);
        intent.putExtra("personName", personName);
        return intent;
    }

    @Override
    public void injectThis(GalleryComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read only on a fresh launch; on recreation onRestoreInstanceState fills these
        // fields after onStart and before onResume, in time for displayFaces.
        if (savedInstanceState == null) {
            faces = getIntent().getParcelableArrayListExtra("faces");
            personId = getIntent().getStringExtra("personId");
            personName = getIntent().getStringExtra("personName");

            selectionTracker.setSelectedItems(faces);
        }

        // The lambda subscribes to the bus with delivery on the Android main thread, so the
        // handlers can change views directly.
        actionStatusEventObserver = PausableDisposableObserver.newIfDisposed(actionStatusEventObserver, () ->
                globalBusHelper.subscribe(ActionStatusEvent.class, this::onActionCompleteEvent, AndroidSchedulers.mainThread()));

        itemChangeEventObserver = PausableDisposableObserver.newIfDisposed(itemChangeEventObserver,
                () -> globalBusHelper.subscribe(ItemChangeEvent.class, this::onItemChangeEvent, AndroidSchedulers.mainThread()));

        // Both init calls must run before onResume, because refreshUIComponents dereferences the
        // views they look up.
        initSelectToolbar();
        initButtons();

        // Ending the context bar's action mode finishes the activity, so dismissing the bar closes
        // the screen.
        contextBar.setActionModeListener(new BaseContextBar.OnActionModeListener() {
            @Override
            public void onCreateActionMode() {
                // NOOP
            }

            @Override
            public void onDestroyActionMode() {
                finish();
            }
        });
    }

    public final void initButtons() {
        removeTagButton = findViewById(R.id.removeTagButton);
        changeTagButton = findViewById(R.id.changeTagButton);

        removeTagButton.setOnClickListener(v -> onRemoveTagButtonClicked());
        changeTagButton.setOnClickListener(v -> onChangeTagButtonClicked());
    }

    public final void initSelectToolbar() {
        selectToolbar = findViewById(R.id.selectToolbar);
        selectImageView = findViewById(R.id.selectToolbarImageView);
        selectTextView = findViewById(R.id.selectToolbarTextView);
        selectToolbar.setOnClickListener(v -> onSelectToolbarClicked());
    }

    @Override
    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setTitle(null);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_cancel_action);
        // Cancelling finishes without setting a result here, so the caller sees a refresh request
        // only if an action already succeeded.
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    public void onStart() {
        super.onStart();
        View contentView = findViewById(R.id.content);
        // Paired with faceView.detach in onStop.
        faceView.attach(contentView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawn on every resume because faces may have shrunk while the screen was not in front.
        faceView.displayFaces(faces);
        contextBar.show();
        contextBar.onResume();
        actionStatusEventObserver.resume();
        itemChangeEventObserver.resume();
        globalBusHelper.publish(new ViewContextEvent(ViewContext.BULK_EDIT_TAGS));
        refreshUIComponents();
    }

    @Override
    public void onPause() {
        actionStatusEventObserver.pause();
        itemChangeEventObserver.pause();
        contextBar.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        actionStatusEventObserver.pause();
        faceView.detach();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        actionStatusEventObserver.dispose();
        itemChangeEventObserver.dispose();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Keys must match those read in onRestoreInstanceState.
        outState.putParcelableArrayList("faces", faces);
        outState.putString("personId", personId);
        outState.putString("personName", personName);
        outState.putParcelableArrayList("changeActionSelection", changeActionSelection);

        super.onSaveInstanceState(outState);
    }

    /**
     * The selection travels in retained non-parcelable state rather than the bundle and is read
     * back in onRestoreInstanceState.
     */
    @Override
    public NonParcelableState createNonParcelableState() {
        GalleryNodeFaceRetainedState retainedState = new GalleryNodeFaceRetainedState();
        retainedState.selectedItems = selectionTracker.getSelectedItems();
        return retainedState;
    }

    @Override
    public void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        faces = savedInstanceState.getParcelableArrayList("faces");
        personId = savedInstanceState.getString("personId");
        personName = savedInstanceState.getString("personName");
        changeActionSelection = savedInstanceState.getParcelableArrayList("changeActionSelection");

        GalleryNodeFaceRetainedState retainedState = (GalleryNodeFaceRetainedState) getSavedNonParcelableState();
        // When nothing was retained, the tracker keeps whatever selection it already holds.
        if ((retainedState != null) && (retainedState.selectedItems != null)) {
            selectionTracker.setSelectedItems(retainedState.selectedItems);
        }
        contextBar.restoreState();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bulk_edit_tags;
    }

    @Override
    public boolean hasTabLayout() {
        return false;
    }

    public static class GalleryNodeFaceRetainedState extends GalleryRetainedState {
        public List<GalleryNodeFace> selectedItems;

        /**
         * Private, so only this activity can create it, in createNonParcelableState.
         */
        private GalleryNodeFaceRetainedState() {}
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // 300 is the request code used when launching the person picker
        if (requestCode == 300) {
            // A cancelled picker, missing data or an empty snapshot does nothing, and the code
            // still returns without calling super.
            if ((resultCode == RESULT_OK) && (data != null)) {
                if ((changeActionSelection != null) && (!changeActionSelection.isEmpty())) {
                    NodeFaceMoveActionHelper helper = new NodeFaceMoveActionHelper(this, changeActionSelection, dialogManager, networkConnectivity);
                    // With create_person true, a new person named by person_name is created;
                    // otherwise the faces go to the existing person_id. onActionCompleteEvent
                    // treats CREATE_PERSON and MOVE_FACE events as the end of this change.
                    boolean createPerson = data.getBooleanExtra("create_person", false);
                    if (createPerson) {
                        String newPersonName = data.getStringExtra("person_name");
                        helper.executeCreatePersonPicked(newPersonName);
                    } else {
                        String selectedPersonId = data.getStringExtra("person_id");
                        String selectedPersonName = data.getStringExtra("person_name");
                        helper.executePersonPicked(selectedPersonId, selectedPersonName);
                    }
                }
            }
            return;
        }

        // Request codes other than the picker's are passed to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void onItemChangeEvent(final ItemChangeEvent event) {
        refreshUIComponents();
    }

    /**
     * Any other source only refreshes the toolbar and buttons.
     */
    public void onActionCompleteEvent(final ActionStatusEvent event) {
        ActionStatusEvent.ActionSource actionSource = event.actionSource;
        if (actionSource == ActionStatusEvent.ActionSource.REMOVE_FACE) {
            onRemoveTagActionCompleted(event.success);
        } else if ((actionSource == ActionStatusEvent.ActionSource.CREATE_PERSON)
                || (actionSource == ActionStatusEvent.ActionSource.MOVE_FACE)) {
            onChangeTagActionCompleted(event.success);
        }

        refreshUIComponents();
    }

    public final void onRemoveTagButtonClicked() {
        List<GalleryNodeFace> faces = selectionTracker.getSelectedItems();
        // The dialog gets the current selection; how the removal ended comes back as a REMOVE_FACE
        // event.
        NodeFaceRemoveConfirmationDialogFragment dialog = NodeFaceRemoveConfirmationDialogFragment
                .newInstance(faces, personId, personName);
        dialogManager.dismissActiveDialogsAndShowDialog(this, dialog);
    }

    /**
     * On failure the list is left as it was. Example: with 3 faces and 2 removed, 1 remains and
     * the screen stays open; removing all 3 finishes it.
     */
    public final void onRemoveTagActionCompleted(boolean success) {
        if (success) {
            // removeAll matches faces by GalleryNodeFace.equals.
            faces.removeAll(selectionTracker.getSelectedItems());
            selectionTracker.clearSelection();
            faceView.displayFaces(faces);
            setRefreshActivityResult();
        }
        if (faces.isEmpty()) {
            finish();
        }
    }

    public final void onChangeTagButtonClicked() {
        // Copied so that later selection changes do not alter the set being moved; the first
        // face's cluster id is passed to the picker, and an empty selection launches nothing.
        changeActionSelection = new ArrayList<>(selectionTracker.getSelectedItems());
        if (changeActionSelection.size() > 0) {
            startActivityForResult(IntentUtil.getPersonPickerActivityIntent(this, false,
                    changeActionSelection.get(0).getClusterId()), 300);
        }
    }

    public final void onChangeTagActionCompleted(boolean success) {
        if (success) {
            faces.removeAll(changeActionSelection);
            selectionTracker.clearSelection();
            faceView.displayFaces(faces);
            setRefreshActivityResult();
        }
        // Cleared whether or not the action succeeded, so a later event cannot remove faces from
        // an earlier snapshot.
        changeActionSelection.clear();
        if (faces.isEmpty()) {
            finish();
        }
    }

    public final void onSelectToolbarClicked() {
        // Toggles: if every face is selected the selection is cleared, otherwise all faces are
        // selected.
        if (allItemsAreSelected()) {
            selectionTracker.clearSelection();
        } else {
            selectionTracker.setSelectedItems(faces);
        }
        refreshUIComponents();
    }

    public final void setRefreshActivityResult() {
        Intent intent = new Intent();
        // The force_refresh_view extra asks the caller to reload. Each success sets the same
        // result again.
        intent.putExtra("force_refresh_view", true);
        setResult(RESULT_OK, intent);
    }

    public final void refreshUIComponents() {
        refreshSelectToolbarState();
        refreshButtonsEnabledState();
    }

    public final void refreshButtonsEnabledState() {
        // Both buttons are enabled only while at least one face is selected.
        boolean isAnythingSelected = selectionTracker.isAnySelected();
        removeTagButton.setEnabled(isAnythingSelected);
        changeTagButton.setEnabled(isAnythingSelected);
    }

    public final void refreshSelectToolbarState() {
        if (allItemsAreSelected()) {
            selectImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_item_selected));
            selectTextView.setText(R.string.adrive_gallery_bulk_edit_deselect_all);
        } else {
            selectImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_item_select));
            selectTextView.setText(R.string.adrive_gallery_bulk_edit_select_all);
        }
    }

    public final boolean allItemsAreSelected() {
        int selectedItemsCount = selectionTracker.getSelectedItemsCount();
        // Example: 5 faces with 5 selected gives true and with 4 selected gives false; an empty
        // list with no selection also gives true.
        return selectedItemsCount == faces.size();
    }

    @Override
    public SyncHandler createSyncHandler() {
        return null;
    }

    @Override
    public String getAccessibilityDescription() {
        return null;
    }
}
