package com.amazon.gallery.framework.data.dao.sqlite.recent;

public class RecentViewedItemUtil {
}
