package com.amazon.gallery.thor.thisday;

public class ThisDayUtils {
}
