// Stand-in for the SICS image cache: builds cache settings.
package com.amazon.sics;

import android.content.Context;

import java.io.File;

public final class SicsConfigs {
    private SicsConfigs() {
    }

    public static File getDefaultDlCacheDir(Context context) {
        return new File(context.getCacheDir(), "sics");
    }

    public static final class Builder {
        private final Context context;
        private final String name;
        private final int dlCacheSize;
        private final int maxWidth;
        private final int maxHeight;
        private File dlCacheDir;
        private ISicsThreadingModel threadingModel;
        private SicsLogLevel logLevel = SicsLogLevel.Error;

        /**
         * @param dlCacheSize  files kept on disk
         * @param memCacheSize decoded images the owner keeps Available; the owner evicts them itself
         * @param maxWidth     decoded images are scaled down to fit this width
         * @param maxHeight    and this height
         */
        public Builder(Context context, String name, int dlCacheSize, int memCacheSize, int maxWidth, int maxHeight) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.name = name;
            this.dlCacheSize = dlCacheSize;
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
            this.dlCacheDir = getDefaultDlCacheDir(context);
        }

        public Builder setDlCacheDir(File dir) {
            dlCacheDir = dir;
            return this;
        }

        public Builder setThreadingModel(ISicsThreadingModel model) {
            threadingModel = model;
            return this;
        }

        public Builder setLogLevel(SicsLogLevel level) {
            logLevel = level;
            return this;
        }

        public ISicsConfig build() {
            return new Config(this);
        }
    }

    static final class Config implements ISicsConfig {
        final Context context;
        final String name;
        final int dlCacheSize;
        final int maxWidth;
        final int maxHeight;
        final File dlCacheDir;
        final ISicsThreadingModel threadingModel;
        final SicsLogLevel logLevel;

        Config(Builder b) {
            context = b.context;
            name = b.name;
            dlCacheSize = b.dlCacheSize;
            maxWidth = b.maxWidth;
            maxHeight = b.maxHeight;
            dlCacheDir = b.dlCacheDir;
            threadingModel = b.threadingModel;
            logLevel = b.logLevel;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public File getDlCacheDir() {
            return dlCacheDir;
        }

        @Override
        public int getDlCacheSize() {
            return dlCacheSize;
        }
    }
}
