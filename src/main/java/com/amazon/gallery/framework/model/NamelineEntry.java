package com.amazon.gallery.framework.model;

public class NamelineEntry {
}
