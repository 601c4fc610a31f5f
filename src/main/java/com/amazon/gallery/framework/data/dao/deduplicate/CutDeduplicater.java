package com.amazon.gallery.framework.data.dao.deduplicate;

public class CutDeduplicater {
}
