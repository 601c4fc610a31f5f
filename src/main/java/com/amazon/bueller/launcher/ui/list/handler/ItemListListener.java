package com.amazon.bueller.launcher.ui.list.handler;

import android.widget.AdapterView;

/** 
 * Handler interface to be implemented by classes that will handle widget item 
 * list changes
 */
public interface ItemListListener {

    /** Called when the item list of the given adapter view has changed */
    public void onItemListChanged(AdapterView<?> adapterView);
}
