/*
 * Lets the user edit a group name and returns it to the caller. createIntent packs the old name
 * and a creation flag into extras, onCreate restores them and fills the text field, and
 * onCreateOptionsMenu wires the done button to a text watcher that keeps it enabled only for valid
 * names. Choosing done on a rename returns the typed text as new_group_name with RESULT_OK.
 */
package com.amazon.gallery.thor.app.groups.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.amazon.bueller.photos.R;

public class ChangeGroupNameActivity extends AppCompatActivity {

    public EditText nameEditText;
    public MenuItem toolbarButton;
    public String currentName;
    public boolean isCreatingCollection;

    /**
     * The old name must be non-null, since onCreate places the cursor using its length.
     */
    public static Intent createIntent(Context context, String oldName, boolean isCreatingCollection) {
        Intent intent = new Intent(context, ChangeGroupNameActivity.class);
        intent.putExtra("old_group_name", oldName);
        intent.putExtra("is_creating_collection", isCreatingCollection);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_group_name);

        currentName = getIntent().getStringExtra("old_group_name");
        isCreatingCollection = getIntent().getBooleanExtra("is_creating_collection", false);
        nameEditText = findViewById(R.id.name);
        nameEditText.setText(currentName);
        // Puts the cursor at the end of the text; for "Trip" that is index 4.
        nameEditText.setSelection(currentName.length());

        setupToolbar();
    }

    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.adrive_gallery_rename_group_title);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is non-null here because setSupportActionBar was just given the
        // toolbar; the up arrow then arrives in onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(isCreatingCollection ? R.menu.simple_chooser_context_menu : R.menu.menu_change_group_name, menu);
        // The watcher is added here rather than in onCreate because toolbarButton only exists
        // after the menu is inflated, and updateToolbarButton dereferences it.
        toolbarButton = menu.findItem(R.id.action_done);
        updateToolbarButton(nameEditText.getText().toString());
        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateToolbarButton(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Going back finishes without setResult, so the caller gets the default
                // RESULT_CANCELED.
                onBackPressed();
                return true;
            case R.id.action_done:
                if (isCreatingCollection) {
                    return true;
                }
                String newName = nameEditText.getText().toString();
                Intent data = new Intent();
                data.putExtra("new_group_name", newName);
                setResult(RESULT_OK, data);
                finish();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    public final void updateToolbarButton(String newName) {
        // Empty text always disables; otherwise a rename needs a changed name. With current name
        // "Trip", "Trip" disables and "Trips" enables; in creation mode any non-empty text
        // enables.
        boolean enabled = !newName.isEmpty() && (isCreatingCollection || !newName.equals(currentName));
        toolbarButton.setEnabled(enabled);
    }

}
