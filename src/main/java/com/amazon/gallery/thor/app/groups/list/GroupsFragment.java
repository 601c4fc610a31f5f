/*
 * Hosts the groups list screen and ties an injected GroupsView, plus an AlexaShareListView when
 * Alexa sharing is enabled, to the fragment lifecycle. Fields are injected in onActivityCreated,
 * and only then do the views attach. Each resume resumes the bus observer, registers the view,
 * reloads groups and shows any pending result toasts from the launching intent; pause, destroyView
 * and destroy undo these steps. An unseen-group-count bus event can trigger a reload, and view
 * changes invalidate the options menu so it is rebuilt.
 */
package com.amazon.gallery.thor.app.groups.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.ui.base.view.BaseGalleryContentView;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.main.GuidedViewFragment;
import com.amazon.gallery.thor.app.activity.HomeActivity;
import com.amazon.gallery.thor.app.groups.GroupAlexaShareHelper;
import com.amazon.gallery.thor.app.groups.GroupsIntentUtil;
import com.amazon.gallery.thor.app.groups.actions.CreateGroupEventSource;
import com.amazon.gallery.thor.app.groups.actions.GroupActionSpinnerDialog;
import com.amazon.gallery.thor.app.groups.list.alexa.AlexaShareListView;
import com.amazon.gallery.thor.app.groups.messaging.UpdateUnseenGroupCountEvent;

@SuppressWarnings({"PMD.UnnecessaryFullyQualifiedName",
        "PMD.MethodNamingConventions"})
public class GroupsFragment extends GuidedViewFragment implements BaseGalleryContentView.OnViewChangeListener {
    // Filled by injection in onActivityCreated and null before that.
    public GroupsView groupsView;

    @Nullable
    public AlexaShareListView alexaShareListView;

    public GroupAlexaShareHelper alexaShareHelper;
    public PausableDisposableObserver<UpdateUnseenGroupCountEvent> updateUnseenGroupCountObserver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Passes the current observer and a supplier that subscribes to
        // UpdateUnseenGroupCountEvent on the global bus. onDestroy disposes it, so a later
        // onCreate can subscribe again.
        updateUnseenGroupCountObserver = PausableDisposableObserver.newIfDisposed(updateUnseenGroupCountObserver,
                () -> GlobalBusHelper.getInstance().subscribe(UpdateUnseenGroupCountEvent.class, this::onUpdateUnseenGroupCountEvent));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment framework adds the returned view itself.
        return inflater.inflate(R.layout.fragment_groups, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        ((HomeActivity)getActivity()).getGalleryComponent().inject(this);
        groupsView.attach((ViewGroup)getView(), this);

        // Only when the feature is enabled is the Alexa list registered as a refresh observer of
        // the groups view and initialised.
        if (alexaShareHelper.isAlexaShareEnabled()) {
            groupsView.registerRefreshObserver(alexaShareListView);
            alexaShareListView.init();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        updateUnseenGroupCountObserver.resume();
        groupsView.register();

        // Reloads on every resume, so returning from another screen shows current groups.
        loadGroups();

        displayMessagesIfAny();
    }

    // Also called from the bus handler. The Alexa list loads only when the feature is enabled, and
    // alexaShareListView is expected to be injected in that case.
    public final void loadGroups() {
        groupsView.loadContent();

        if (alexaShareHelper.isAlexaShareEnabled()) {
            alexaShareListView.loadContent();
        }
    }

    @Override
    public void onPause()
    {
        // Mirrors onResume: the observer pauses and the view unregisters before the base class
        // pauses.
        updateUnseenGroupCountObserver.pause();

        groupsView.unregister();
        super.onPause();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // These null checks let teardown run even when injection never filled the fields.
        if (groupsView != null) {
            groupsView.detach();
        }
        if (alexaShareListView != null) {
            alexaShareListView.detach();
        }
    }

    @Override
    public void onDestroy() {
        if (groupsView != null) {
            groupsView.destroy();
        }

        // Ends the bus subscription made in onCreate.
        updateUnseenGroupCountObserver.dispose();

        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu (Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_groups, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu){

        groupsView.hasGroupData();
        
        super.onPrepareOptionsMenu(menu);
        // Only an AppCompatActivity is adjusted: the title is shown, and the search bar, prints
        // button and logo header are hidden. The search bar is assumed to exist, while the other
        // two are checked for null.
        if (getActivity() instanceof AppCompatActivity) {
            AppCompatActivity compatActivity = (AppCompatActivity) getActivity();
            compatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            compatActivity.findViewById(R.id.search_bar).setVisibility(View.GONE);
            final Button amazonPrintsButton = compatActivity.findViewById(R.id.prints_ingress_button);
            if (amazonPrintsButton != null) {
                amazonPrintsButton.setVisibility(View.GONE);
            }
            RelativeLayout amazon_photos_logo_header = compatActivity.findViewById(R.id.amazon_photos_logo_for_header);
            if (amazon_photos_logo_header != null) {
                amazon_photos_logo_header.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.create_group) {
            // Starts the photo picker from the activity with request code 863, so the result goes
            // to the activity's onActivityResult rather than to this fragment.
            requireActivity().startActivityForResult(
                    GroupsIntentUtil.getChoosePhotoIntent(
                            getContext(),
                            CreateGroupEventSource.ListGroups.getEventTag(),
                            null,
                            ViewContext.get(),
                            CreateGroupEventSource.ListGroups
                    ),
                    863
            );
        }
        // Returns the base result even after handling create_group, so this method does not itself
        // report the item as consumed.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onViewChanged() {
        // Causes the framework to call onPrepareOptionsMenu again.
        getActivity().invalidateOptionsMenu();
    }

    public final void onUpdateUnseenGroupCountEvent(final UpdateUnseenGroupCountEvent event) {
        if (event == null) {
            return;
        }
        // Events that only update counts are ignored; a reload happens only when the event asks
        // for one.
        if (event.isShouldReloadGroup()) {
            loadGroups();
        }
    }

    public final void displayMessagesIfAny() {
        if (getActivity() == null) {
            return;
        }

        // Result messages placed in the activity intent under "add_to_group_messages" are shown as
        // toasts. The extra is then removed so that a later resume does not show them again.
        Bundle groupMessagesBundle = getActivity().getIntent().getBundleExtra("add_to_group_messages");
        if (groupMessagesBundle != null) {
            GroupActionSpinnerDialog.sendResultToasts(groupMessagesBundle);
            getActivity().getIntent().removeExtra("add_to_group_messages");
        }
    }

}
