package com.amazon.gallery.framework.data.dao.filter;

public class DataSourceFilter {
}
