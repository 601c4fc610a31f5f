package com.amazon.gallery.thor.app.groups;

public class DateTextHelper {
}
