package com.amazon.gallery.thor.upsell;

public class UpsellHelper {
}
