/*
 * Reads the face from its starting intent and shows the name field. On confirm, chooseName trims
 * the typed name and scans the faces cache for another named cluster with that name. It then
 * finishes with RESULT_OK and an intent that carries the name, plus the merge cluster id when one
 * matched. Callers build the start intent and read the result through the static helpers, so both
 * sides use the same extra keys. The cancel button and the home button finish without setting a
 * result.
 */
package com.amazon.gallery.thor.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.kindle.cds.SyncHandler;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.utils.GalleryFacesCache;

/**
 * Names a face: the customer types a name, and when another named face of the library already has
 * that name, the face is to be merged with it. The detail screen that started it (request code
 * 49059) reads the chosen name and the face to merge with from the result.
 */
public class GalleryFaceSuggestionsActivity extends GalleryActivity {
    public static final int REQUEST_CODE = 49059;
    public static final String EXTRA_FACE = "face";
    public static final String EXTRA_CHOSEN_FACE_NAME = "chosenFaceName";
    public static final String EXTRA_CHOSEN_FACE_TO_MERGE_WITH = "chosenFaceToMergeWith";

    public GalleryFacesCache galleryFacesCache;
    public EditText faceNameInput;
    public GalleryFace face;

    public static void startForResult(Activity activity, GalleryFace face) {
        final Intent intent = new Intent(activity, GalleryFaceSuggestionsActivity.class);
        intent.putExtra(EXTRA_FACE, face);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * A result without the name extra gives an empty string, so callers never see null here.
     */
    public static String getChosenFaceName(Intent data) {
        final String name = data.getStringExtra(EXTRA_CHOSEN_FACE_NAME);
        return name == null ? "" : name;
    }

    /**
     * Null when chooseName found no other named cluster with the chosen name.
     */
    public static String getChosenFaceToMergeWith(Intent data) {
        return data.getStringExtra(EXTRA_CHOSEN_FACE_TO_MERGE_WITH);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_face_suggestions;
    }

    @Override
    public boolean hasTabLayout() {
        return false;
    }

    @Override
    public SyncHandler createSyncHandler() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        face = getIntent().getParcelableExtra(EXTRA_FACE);
        galleryFacesCache = getAppComponent().provideGalleryFacesCache();
        faceNameInput = findViewById(R.id.face_name_input);
        // The current name is filled in only on first creation, so a recreated screen does not
        // overwrite what the customer had typed; an unnamed face or a missing face leaves the
        // field empty.
        if (face != null && face.isNamed() && savedInstanceState == null) {
            faceNameInput.setText(face.getClusterName());
        }
        findViewById(R.id.dialogAction).setOnClickListener(v -> chooseName(faceNameInput.getText().toString()));
        findViewById(R.id.cancelAction).setOnClickListener(v -> finish());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Publishes FACES_SUGGESTION as the view context each time the screen comes to the front.
        GlobalBusHelper.getInstance().publish(new ViewContextEvent(ViewContext.FACES_SUGGESTION));
    }

    /**
     * Ends the screen with the name; a named face of another cluster with the same name is the
     * face to merge with.
     */
    public final void chooseName(String name) {
        // The trimmed name is both returned and compared: "  Ann " becomes "Ann", and it matches a
        // face named "ann" because the comparison ignores case.
        final String trimmedName = name.trim();
        final Intent result = new Intent().putExtra(EXTRA_CHOSEN_FACE_NAME, trimmedName);
        // The first match in the cache's enumeration order wins, and the break keeps any later
        // match from replacing it. The face's own cluster is skipped, but when no face came with
        // the intent, every named face can match.
        for (GalleryFace other : galleryFacesCache.enumerateAll()) {
            if (other.isNamed() && other.getClusterName().equalsIgnoreCase(trimmedName)
                    && (face == null || !other.getClusterId().equals(face.getClusterId()))) {
                result.putExtra(EXTRA_CHOSEN_FACE_TO_MERGE_WITH, other.getClusterId());
                break;
            }
        }
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
