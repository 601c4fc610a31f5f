package com.amazon.gallery.framework.network.cds.operations;

public class UpdateFamilyNodeOperation {
}
