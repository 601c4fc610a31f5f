package com.amazon.gallery.thor.cds;

public interface ColdBootUIHandler {
}
