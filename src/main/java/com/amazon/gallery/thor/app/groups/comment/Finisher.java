package com.amazon.gallery.thor.app.groups.comment;

public interface Finisher {
}
