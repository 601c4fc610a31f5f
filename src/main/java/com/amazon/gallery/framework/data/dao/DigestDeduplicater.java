package com.amazon.gallery.framework.data.dao;

public class DigestDeduplicater {
}
