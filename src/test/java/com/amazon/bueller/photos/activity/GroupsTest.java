/*
 * Robolectric tests that drive the program's shared-groups screens. The first test creates a group
 * holding one library photo through the program's own groups data access object. It then opens the
 * Groups section from home, waits for the list to show that group by name, selects it, selects its
 * photo, and checks each screen that opens, using helpers from ThisDayActivityTest and BrowseTest.
 * The second test builds a group by hand and checks the members text its card would show. position
 * maps a group name to its place in the list's adapter.
 */
package com.amazon.bueller.photos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.ProgramHost;
import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.CreateGroupResponse;
import com.amazon.clouddrive.extended.model.FeaturedMember;
import com.amazon.clouddrive.extended.model.Names;
import com.amazon.clouddrive.extended.model.Profile;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.view.GroupsGridGalleryContentView;
import com.amazon.gallery.framework.ui.view.GroupsGridPhotoContentView;
import com.amazon.gallery.framework.ui.view.HomeTopNavBar;
import com.amazon.gallery.framework.ui.view.event.NavigationItemSelectedEvent;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;

import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Shared groups: the home's Groups section lists the account's groups from the cloud drive, a
 * group opens on its photos and a photo in the group's single view, filling the screen.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi",
        shadows = {ProgramHost.HostContext.class, ProgramHost.HostJobScheduler.class})
public class GroupsTest {

    @Test
    public void aGroupOpensFromTheGroupsListOnItsPhotosAndThenAPhoto() throws Exception {
        ProgramHost.start();
        final HomeActivity home = ThisDayActivityTest.home();
        // a group with one photo of the library, made as the group screens of the program make them
        final GroupsDAO groups = GalleryApplication.getTvAppComponent().provideGroupsDAO();
        // The nanoTime suffix keeps this group's name apart from groups left by earlier runs, so
        // the name lookups below find only this one.
        final String name = "Cousins " + System.nanoTime();
        // blockingFirst waits for the server's answer, so the group id exists before the photo is
        // added to it.
        final CreateGroupResponse group = groups.createGroup(Locale.getDefault().toString(), name, null, null, null).blockingFirst();
        // Needs at least one synced media item; with none, next() throws NoSuchElementException.
        final MediaItem photo = GalleryApplication.getTvAppComponent().getMediaItemDao().getAllItems().iterator().next();
        groups.batchAddNode(Collections.singletonList(group.getGroupId()), Collections.singletonList(photo.getNodeId()), null)
                .blockingFirst();

        // Sends the same event the top bar raises for its Groups item, rather than clicking a
        // view.
        home.handleNavigationItemSelected(new NavigationItemSelectedEvent(HomeTopNavBar.NavigationSection.Groups));
        final ListGroupsActivity list = (ListGroupsActivity) ProgramHost.follow(10_000);
        // the list as the cloud drive answers it
        assertTrue(ProgramHost.drive(() -> position(list, name) >= 0, 20_000));
        ProgramHost.record(list, 1);
        // the list's first group, which has the focus, shows its name whole
        ProgramHost.run(1_000);
        // Reads the name at adapter position 0, the focused card, which need not be the group
        // created above.
        final String first = ((GroupsGridGalleryContentView.ListGroupsGridAdapter) list.contentView.adapter).getItem(0).getName();
        assertTrue(ProgramHost.visibleTexts(list).toString(), BrowseTest.showsWhole(list, first));

        // the remote's select key on the group
        final int position = position(list, name);
        // A null view with the position stands in for the select key on that card.
        list.contentView.notifyViewSelected(null, position);
        final Activity details = ProgramHost.follow(10_000);
        assertEquals(GroupDetailsActivity.class, details.getClass());
        ProgramHost.run(100);
        // Expects one item, the single photo added to the group above.
        assertTrue(ProgramHost.visibleTexts(details).toString(), ThisDayActivityTest.shows(details, 1));
        ProgramHost.record(details, 2);

        // the select key on the photo
        final GroupsGridPhotoContentView grid = ((GroupDetailsActivity) details).groupsGridPhotoContentView;
        // Child 0 is the group's only photo, so view and position agree.
        grid.notifyViewSelected(grid.recyclerView.getChildAt(0), 0);
        final Activity single = ProgramHost.follow(10_000);
        assertNotNull(single);
        assertEquals(GroupTvSingleViewActivity.class, single.getClass());
        // The single view must carry the chosen group in its intent extra, not just the photo.
        assertEquals(group.getGroupId(), ((GalleryGroup) single.getIntent().getParcelableExtra("com.amazon.bueller.photos.group")).getGroupId());
        BrowseTest.assertShowsAPhotoFillingTheScreen(single, R.id.photo_view);
        ProgramHost.record(single, 3);
    }

    @Test
    public void aGroupCardNamesItsFewFeaturedMembersAndCountsTheRest() {
        ProgramHost.start();
        // a group of six of whom the cloud drive features only one, as the groups list's card shows it
        final FeaturedMember ann = new FeaturedMember();
        ann.customerId = "ann";
        ann.profile = new Profile();
        ann.profile.names = new Names();
        ann.profile.names.firstName = "Ann";
        final GalleryGroup group = new GalleryGroup();
        group.memberCount = 6;
        group.featuredMembers = Collections.singletonList(ann);
        // Six members with one featured gives the featured first name plus 6 − 1 = 5 more.
        assertEquals("Ann + 5 more",
                GalleryApplication.getTvAppComponent().provideGroupMemberHelper().getGroupMembersDisplayText(group, 4));
    }

    // Linear scan of the list's adapter; returns the first match, or -1 until the cloud drive's
    // answer contains the name, which the polling above waits on.
    private static int position(final ListGroupsActivity list, final String name) {
        final GroupsGridGalleryContentView.ListGroupsGridAdapter adapter =
                (GroupsGridGalleryContentView.ListGroupsGridAdapter) list.contentView.adapter;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            if (name.equals(adapter.getItem(position).getName())) {
                return position;
            }
        }
        return -1;
    }
}
