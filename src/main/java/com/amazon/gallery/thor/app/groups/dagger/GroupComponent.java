/*
 * Lists members-injection methods for the group settings, notification settings and invite
 * screens; a Dagger implementation fills each target's @Inject fields from its bindings.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.thor.app.groups.settings.GroupNotificationSettingsFragment;
import com.amazon.gallery.thor.app.groups.settings.GroupSettingsFragment;
import com.amazon.gallery.thor.app.groups.settings.GroupSettingsInviteActivity;
import com.amazon.gallery.thor.app.groups.settings.GroupSettingsInviteFragment;

public abstract interface GroupComponent
{
  public abstract void inject(GroupNotificationSettingsFragment fragment);

  public abstract void inject(GroupSettingsFragment fragment);

  public abstract void inject(GroupSettingsInviteActivity activity);

  public abstract void inject(GroupSettingsInviteFragment fragment);
}
