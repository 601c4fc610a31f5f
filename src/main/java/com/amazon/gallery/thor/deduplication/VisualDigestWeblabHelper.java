package com.amazon.gallery.thor.deduplication;

public class VisualDigestWeblabHelper {
}
