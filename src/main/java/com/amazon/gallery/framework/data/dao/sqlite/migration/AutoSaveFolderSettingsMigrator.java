package com.amazon.gallery.framework.data.dao.sqlite.migration;

public class AutoSaveFolderSettingsMigrator {
}
