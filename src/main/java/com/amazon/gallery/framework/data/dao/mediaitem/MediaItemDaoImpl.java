package com.amazon.gallery.framework.data.dao.mediaitem;

public class MediaItemDaoImpl {
}
