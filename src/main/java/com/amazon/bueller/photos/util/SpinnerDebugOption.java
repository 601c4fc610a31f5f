package com.amazon.bueller.photos.util;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.amazon.bueller.photos.R;

import java.util.List;

/**
 * DebugOption backed by a Spinner.
 */
public class SpinnerDebugOption extends DebugOption {

    public final List<String> options;
    public final int initialSelection;
    public final AdapterView.OnItemSelectedListener selectionListener;

    /**
     * Constructor to build a DebugOption backed by a spinner.
     *
     * @param optionDescription description of the option
     * @param options list of options to appear in the spinner
     * @param initialSelection initial spinner selection (0-index)
     * @param selectionListener listener to be updated when the spinner value changes.
     */
    public SpinnerDebugOption(Context context, String optionDescription, List<String> options, int initialSelection, AdapterView.OnItemSelectedListener selectionListener) {
        // initialSelection is a 0-based index into options and is not checked here, so it must be
        // in range when bindUi runs.
        super(context, optionDescription);
        this.options = options;
        this.initialSelection = initialSelection;
        this.selectionListener = selectionListener;
    }

    @Override
    public int getValueLayoutResId() {
        return R.layout.debug_spinner_layout;
    }

    @Override
    public void bindUi(View optionView) {
        // The layout must contain a Spinner with id spinner; a new adapter is built on every bind
        // from the current options list.
        Spinner spinner = (Spinner) optionView.findViewById(R.id.spinner);
        spinner.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, options));
        // The selection is set before the listener is attached, so this initial selection is not
        // reported to selectionListener.
        spinner.setSelection(initialSelection);
        spinner.setOnItemSelectedListener(selectionListener);
    }

}
