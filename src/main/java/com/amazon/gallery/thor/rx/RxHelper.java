package com.amazon.gallery.thor.rx;

public class RxHelper {
}
