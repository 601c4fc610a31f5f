/*
 * Exposes family-membership operations and confirmation dialogs to React Native JavaScript, and
 * each method ends by resolving or rejecting the Promise it is given. The data methods read
 * members through familyMemberUtil and turn them into bridge maps with writeFamilyToArray and
 * mapForMember, keyed by the public constants. After each change they return the refreshed member
 * list. The dialog methods check for a current Activity on the calling thread, then build and show
 * the dialog on the UI thread, and the button handlers settle the promise. The injected
 * cloudDriveServiceClientManager is used only by getFamilyName_temp to fetch the family name.
 */
package com.amazon.gallery.thor.reactnative;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.GetPreferencesRequest;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilyMember;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilyMemberRole;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilyMemberUtil;
import com.amazon.gallery.framework.glide.AvatarImageLoader;
import com.amazon.gallery.framework.ui.adapter.RecyclerViewListAdapter;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FamilyNativeModule extends ReactContextBaseJavaModule {

    /**
     * Keys of the maps resolved to JavaScript; renaming one changes the object shape the script
     * receives.
     */
    public static final String CUR_USER_FAMILY_ID = "curUserFamilyMemberId";
    public static final String FAMILY_NAME_KEY = "familyName";
    public static final String MEMBERS_KEY = "members";
    public static final String MEMBER_ID_KEY = "id";
    public static final String MEMBER_NAME_KEY = "name";
    public static final String MEMBER_EMAIL_KEY = "email";
    public static final String MEMBER_AVATAR_KEY = "avatarUrl";
    public static final String MEMBER_ROLE_KEY = "role";

    public static final String RESULT_KEY = "result";

    /**
     * Error codes passed to promise.reject; each string is the code the script sees on rejection.
     */
    public static final String REJECT_REASON_ILLEGAL_ARGUMENT = "IllegalArgument";
    public static final String REJECT_REASON_NO_ACTIVITY = "NoActivity";
    public static final String REJECT_REASON_ALREADY_ADMIN = "AlreadyAdmin";
    public static final String REJECT_REASON_NO_SUCH_MEMBERS = "NoSuchMembers";

    public static final String REJECT_REASON_UPDATE_FAILED = "UpdateFailed";

    /**
     * Set by PhotosApplication.getAppComponent().inject(this) in the constructor; only
     * getFamilyName_temp reads it.
     */
    @Inject
    public CloudDriveServiceClientManager cloudDriveServiceClientManager;

    public final FamilyMemberUtil familyMemberUtil;

    /**
     * Sized once from the family_settings_avatar_dimen resource and shared by every row of the
     * transfer-ownership list.
     */
    public final AvatarImageLoader avatarLoader;

    public FamilyNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Injection runs before any bridge call can arrive, so cloudDriveServiceClientManager is
        // set when loadFamily needs it.
        PhotosApplication.getAppComponent().inject(this);
        familyMemberUtil = new FamilyMemberUtil(reactContext.getContentResolver());
        // getDimension returns pixels as a float and the int cast truncates, e.g. 47.9 becomes 47.
        avatarLoader = new AvatarImageLoader((int)reactContext.getResources().getDimension(R.dimen.family_settings_avatar_dimen));
    }

    @Override
    public String getName() {
        // The simple class name is the name JavaScript uses to look up this module.
        return FamilyNativeModule.class.getSimpleName();
    }

    /**
     * Keeps list order, one map per member; an empty list gives an empty array.
     */
    public static WritableArray writeFamilyToArray(List<FamilyMember> familyMembers) {
        WritableArray res = Arguments.createArray();
        for(FamilyMember m : familyMembers) {
            res.pushMap(mapForMember(m));
        }
        return res;
    }

    /**
     * getRole() must return non-null, or the toString call below throws.
     */
    public static WritableMap mapForMember(FamilyMember m) {
        WritableMap res = Arguments.createMap();
        res.putString(MEMBER_ID_KEY, m.getCustomerId());
        res.putString(MEMBER_NAME_KEY, m.getName());
        res.putString(MEMBER_EMAIL_KEY, "not_implemented@mail.example");
        res.putString(MEMBER_AVATAR_KEY, m.getAvatarTempLink());
        res.putString(MEMBER_ROLE_KEY, m.getRole().toString());
        return res;
    }

    /**
     * Wraps a flag as a map with one result key; callers add more keys, such as members, to the
     * same map.
     */
    public static WritableMap defaultResult(boolean result) {
        WritableMap res = Arguments.createMap();
        res.putBoolean(RESULT_KEY, result);
        return res;
    }

    @ReactMethod
    public void loadFamily(Promise promise) {
        // Resolves a map with familyName, curUserFamilyMemberId and members; the name lookup runs
        // on the calling thread before anything else.
        WritableMap res = Arguments.createMap();
        res.putString(FAMILY_NAME_KEY, getFamilyName_temp());
        String id = null;
        // If several members are flagged isSelf, the last one wins; if none is, the id stays null
        // and is sent as null.
        for(FamilyMember m : familyMemberUtil.getFamilyMembers()) {
            if(m.isSelf()) {
                 id = m.getCustomerId();
            }
        }
        res.putString(CUR_USER_FAMILY_ID, id);
        res.putArray(MEMBERS_KEY, writeFamilyToArray(familyMemberUtil.getFamilyMembers()));
        promise.resolve(res);
    }

    private String getFamilyName_temp() {
        try {
            // Any exception, including from a null client or response, gives an empty name, so
            // loadFamily never rejects over the name.
            return cloudDriveServiceClientManager.getForegroundCdsClient().getPreferences(new GetPreferencesRequest()).getFamilyName();
        } catch (Exception e) {
            return "";
        }
    }

    @ReactMethod
    public void deleteFamilyMembers(ReadableArray arr, Promise promise) {
        // A missing or empty id list is rejected before storage is touched.
        if(arr == null || arr.size() == 0) {
            promise.reject(REJECT_REASON_ILLEGAL_ARGUMENT);
            return;
        }
        String[] customerIds = new String[arr.size()];
        for (int i = 0 ; i < arr.size(); i++) {
            customerIds[i] = arr.getString(i);
        }
        // result is true only when the delete count equals the number of ids sent, e.g. 3 ids but
        // 2 rows deleted gives false, and the call still resolves.
        WritableMap res = defaultResult(familyMemberUtil.deleteFamilyMembers(customerIds) == customerIds.length);
        // The list is read after the delete, so it shows whatever was actually removed.
        res.putArray(MEMBERS_KEY, writeFamilyToArray(familyMemberUtil.getFamilyMembers()));
        promise.resolve(res);
    }

    @ReactMethod
    public void transferOwnership(String targetId, Promise promise) {
        FamilyMember curAdmin = null;
        FamilyMember target = null;
        // One pass finds both members; if several hold ADMIN, the last one seen is taken as the
        // current admin.
        for(FamilyMember f : familyMemberUtil.getFamilyMembers()) {
            if(f.getRole() == FamilyMemberRole.ADMIN) {
                curAdmin = f;
            }
            if(f.getCustomerId().equals(targetId)) {
                target = f;
            }
        }
        if(curAdmin == null || target == null) {
            promise.reject(REJECT_REASON_NO_SUCH_MEMBERS);
            return;
        }
        // The same member matched both ways means the target already holds the admin role.
        if(curAdmin.getId() == target.getId()) {
            promise.reject(REJECT_REASON_ALREADY_ADMIN);
            return;
        }
        // The demotion is written before the promotion, so two admins are never stored at once; if
        // this write fails, nothing has changed yet.
        curAdmin.setRole(FamilyMemberRole.MEMBER);
        if(!familyMemberUtil.updateFamilyMember (curAdmin)) {
            promise.reject(REJECT_REASON_UPDATE_FAILED);
            return;
        }
        target.setRole(FamilyMemberRole.ADMIN);
        if(!familyMemberUtil.updateFamilyMember(target)) {
            // roll back the previous admin's role
            curAdmin.setRole(FamilyMemberRole.ADMIN);
            // This restoring write's own result is not checked; the promise rejects either way.
            familyMemberUtil.updateFamilyMember(curAdmin);
            promise.reject(REJECT_REASON_UPDATE_FAILED);
            return;
        }
        WritableMap res = Arguments.createMap();
        // On success only the refreshed members list is returned, with no result flag.
        res.putArray(MEMBERS_KEY, writeFamilyToArray(familyMemberUtil.getFamilyMembers()));
        promise.resolve(res);
    }

    // Resolves a boolean: "true" if removal was confirmed, "false" otherwise.
    @ReactMethod
    public void showRemoveMemberDialog(String memberName, Promise promise) {
        // getCurrentActivity is null when no Activity is attached, and then there is nothing to
        // show a dialog on.
        Activity activity = getCurrentActivity();
        if(activity == null) {
            promise.reject(REJECT_REASON_NO_ACTIVITY);
            return;
        }
        // Views must be built on the UI thread, while React Native calls module methods on its own
        // background thread.
        activity.runOnUiThread(() ->
                doShowRemoveMemberDialog(activity, memberName, promise));
    }

    private void doShowRemoveMemberDialog(Activity activity, String memberName, Promise promise) {
        // This check runs after the Activity check, so an empty name with no Activity rejects as
        // NoActivity.
        if(memberName == null || memberName.isEmpty()) {
            promise.reject(REJECT_REASON_ILLEGAL_ARGUMENT);
            return;
        }
        View dialogView = activity.getLayoutInflater().inflate(R.layout.family_settings_remove_member_dialog, null);
        // All three ids must exist in the inflated layout, or the setText loop below throws on a
        // null view.
        List<CheckBox> checkBoxes = new ArrayList<CheckBox>() {{
            add(dialogView.findViewById(R.id.checkBox1));
            add(dialogView.findViewById(R.id.checkBox2));
            add(dialogView.findViewById(R.id.checkBox3));
        }};

        for(CheckBox chkb : checkBoxes) {
            // Each label's {0} placeholder is replaced by memberName, e.g. "Remove {0}" becomes
            // "Remove " followed by the name.
            chkb.setText(chkb.getText().toString().replace("{0}", memberName));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.adrive_gallery_fs_remove_member_dialog_title);
        builder.setView(dialogView);
        // Only these two button callbacks settle the promise; a back-press cancel calls neither.
        builder.setPositiveButton(R.string.adrive_gallery_fs_remove_member_dialog_positive, (dialogInterface, i) -> promise.resolve(true));
        builder.setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> promise.resolve(false));
        AlertDialog dialog = builder.create();
        // The positive button exists only once the dialog is shown, so it is disabled here;
        // confirming then needs every box checked.
        dialog.setOnShowListener((i) -> ((AlertDialog)i).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false));

        // positive button is enabled only while all boxes are checked
        for(CheckBox chk : checkBoxes) {
            // Every change rechecks all boxes, so e.g. checking all three and then unchecking one
            // disables the button again.
            chk.setOnCheckedChangeListener((buttonView, isChecked) -> {
                boolean allChecked = true;
                for (CheckBox checkBox : checkBoxes) {
                    if (!checkBox.isChecked()) {
                        allChecked = false;
                    }
                }
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(allChecked);
            });
        }

        dialog.show();
    }

    @ReactMethod
    public void showLeaveFamilyDialog(Promise promise) {
        Activity activity = getCurrentActivity();
        if(activity == null) {
            promise.reject(REJECT_REASON_NO_ACTIVITY);
            return;
        }
        activity.runOnUiThread(() ->
            doShowLeaveFamilyDialog(activity, promise));
    }

    private void doShowLeaveFamilyDialog(Activity activity, Promise promise) {
        // This uses the same three-box confirmation as the remove dialog, but the labels stay as
        // inflated, with no name substitution.
        View dialogView = activity.getLayoutInflater().inflate(R.layout.family_settings_leave_family_dialog, null);
        List<CheckBox> checkBoxes = new ArrayList<CheckBox>() {{
            add(dialogView.findViewById(R.id.checkBox1));
            add(dialogView.findViewById(R.id.checkBox2));
            add(dialogView.findViewById(R.id.checkBox3));
        }};

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.adrive_gallery_fs_leave_family_dialog_title);
        builder.setView(dialogView);
        builder.setPositiveButton(R.string.adrive_gallery_fs_leave_family_dialog_positive, (dialogInterface, i) -> promise.resolve(true));
        builder.setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> promise.resolve(false));
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener((i) -> ((AlertDialog)i).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false));

        for(CheckBox chk : checkBoxes) {
            chk.setOnCheckedChangeListener((buttonView, isChecked) -> {
                boolean allChecked = true;
                for (CheckBox checkBox : checkBoxes) {
                    if (!checkBox.isChecked()) {
                        allChecked = false;
                    }
                }
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(allChecked);
            });
        }

        dialog.show();
    }

    // RSVP customerId of selected
    @ReactMethod
    public void showTransferOwnershipDialog(Promise promise) {
        Activity activity = getCurrentActivity();
        if(activity == null) {
            // Same code string as REJECT_REASON_NO_ACTIVITY.
            promise.reject("NoActivity");
            return;
        }
        activity.runOnUiThread(() ->
                doShowTransferOwnershipDialog(activity, promise));
    }

    private void doShowTransferOwnershipDialog(Activity activity, Promise promise) {
        View dialogView = activity.getLayoutInflater().inflate(R.layout.family_settings_transfer_ownership_dialog, null);
        // The current user is left out of the list so they cannot pick themselves.
        List<FamilyMember> members = familyMemberUtil.getFamilyMembers();
        List<FamilyMemberData> data = new ArrayList<>();
        for(FamilyMember m : members) {
            if(m.isSelf()) {
                continue;
            }
            data.add(new FamilyMemberData(m));
        }

        FamilyMemberRecyclerAdapter recyclerAdapter = new FamilyMemberRecyclerAdapter();
        recyclerAdapter.setData(data);

        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(recyclerAdapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.adrive_gallery_fs_transfer_dialog_title);
        builder.setView(dialogView);
        // Resolves the customer id of the first checked row in list order, or null if none is
        // checked; the boxes are independent, so several can be checked.
        builder.setPositiveButton(R.string.adrive_gallery_fs_transfer_dialog_positive, (dialogInterface, i) -> promise.resolve(recyclerAdapter.getCheckedFamilyMember()));
        // Cancel resolves null, the same value as confirming with nothing checked.
        builder.setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> promise.resolve(null));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Holds one row's views, looked up once when the row is created rather than on each bind.
     */
    public static final class FamilyMemberViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        public final ImageView avatarImageView;
        public final TextView nameTextView;
        public FamilyMemberViewHolder(View v) {
            super(v);
            checkBox = v.findViewById(R.id.checkBox);
            avatarImageView = v.findViewById(R.id.avatarImageView);
            nameTextView = v.findViewById(R.id.nameTextView);
        }
    }

    /**
     * The selection lives here, not in the CheckBox, because recycled row views are rebound to
     * different members.
     */
    public static final class FamilyMemberData {
        public boolean isChecked = false;
        public final FamilyMember familyMember;
        public FamilyMemberData(FamilyMember m) {
            familyMember = m;
        }
    }

    /**
     * An inner class so that rows can use the module's avatarLoader.
     */
    public class FamilyMemberRecyclerAdapter extends RecyclerViewListAdapter<FamilyMemberData> {
        private FamilyMemberRecyclerAdapter() {}

        @Override
        public FamilyMemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.family_settings_transfer_ownership_row, parent, false);
            return new FamilyMemberViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FamilyMemberViewHolder h = (FamilyMemberViewHolder)holder;

            FamilyMemberData data = getData().get(position);
            // The old listener is removed first. Setting the checked state with it attached would
            // fire it and write this row's state into the previous row's data.
            h.checkBox.setOnCheckedChangeListener(null);
            h.checkBox.setChecked(data.isChecked);
            h.nameTextView.setText(data.familyMember.getName());
            avatarLoader.loadAvatar(data.familyMember, h.avatarImageView);
            // The lambda captures this row's data object, so a toggle updates only the member now
            // bound to the view.
            h.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                data.isChecked = isChecked;
            });
        }

        /**
         * Scans in adapter order and stops at the first checked row.
         */
        public String getCheckedFamilyMember() {
            for(FamilyMemberData data : getData()) {
                if (data.isChecked) {
                    return data.familyMember.getCustomerId();
                }
            }
            return null;
        }
    }

    @ReactMethod
    public void showRenameFamilyDialog(Promise promise) {
        Activity activity = getCurrentActivity();
        if(activity == null) {
            promise.reject(REJECT_REASON_NO_ACTIVITY);
            return;
        }
        activity.runOnUiThread(() -> doShowRenameFamilyDialog(activity, promise));
    }

    private void doShowRenameFamilyDialog(Activity activity, Promise promise) {
        View dialogView = activity.getLayoutInflater().inflate(R.layout.family_settings_rename_family_dialog, null);
        EditText editText = dialogView.findViewById(R.id.editText);
        editText.append("");

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.adrive_gallery_fs_rename_family_dialog_title);
        builder.setView(dialogView);
        builder.setPositiveButton(android.R.string.ok, (dialogInterface, i) -> {
            String res = editText.getText().toString();
            // An empty entry resolves null like cancel, so the caller cannot tell the two apart; a
            // name of only spaces is not empty and is returned as typed.
            if(res.isEmpty()) {
                promise.resolve(null);
            }
            else {
                promise.resolve(res);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> promise.resolve(null));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    // null or empty name: illegal argument
    @ReactMethod
    public void renameFamily(String newFamilyName, Promise promise) {
        if(newFamilyName == null || newFamilyName.isEmpty()) {
            promise.reject(REJECT_REASON_ILLEGAL_ARGUMENT);
            return;
        }
        // TODO: implement it

        promise.resolve(true);
    }
}
