package com.amazon.gallery.framework.data.old.v10.model;

import java.util.List;

/**
 * A list that is located in the sqlite database.
 */
public interface CursorList extends List {

}
