package com.amazon.gallery.framework.data.dao.tag;

public class TagDaoImpl {
}
