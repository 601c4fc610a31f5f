package com.amazon.gallery.framework.data.dao.sqlite.tag;

public class TagDaoSqliteImpl {
}
