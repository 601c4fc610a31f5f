/*
 * Supplies the concrete MediaItemBeanImpl for a MediaType, so DaoUtils.itemFromCursor need not
 * know bean classes.
 */
package com.amazon.gallery.framework.data.dao.utils;

import com.amazon.gallery.framework.data.model.MediaItemBeanImpl;
import com.amazon.gallery.framework.model.media.MediaType;

/**
 * Factory interface for constructing MediaItemBeanImpls.
 */
public interface MediaItemBeanImplFactory {
    /**
     * For VIDEO it must return a Video, since itemFromCursor casts the result.
     */
    public MediaItemBeanImpl createImpl(MediaType mediaType);
}
