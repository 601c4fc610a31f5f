// Stand-in for the SICS image cache: builds file identifiers; equal sources and versions are equal.
package com.amazon.sics;

import java.io.File;

public final class FileIdentifiers {
    private FileIdentifiers() {
    }

    public static IFileIdentifier valueOf(String filename) {
        return valueOf(filename, 0L);
    }

    public static IFileIdentifier valueOf(String filename, long version) {
        return valueOf(filename, null, version);
    }

    /**
     * @param dlFilename where a remote image is downloaded to; null for a local file, which is
     *                   read where it is
     */
    public static IFileIdentifier valueOf(String filename, String dlFilename, long version) {
        if (filename == null) {
            return null;
        }
        return new FileId(filename, dlFilename != null ? dlFilename : filename, version);
    }

    static boolean isRemote(IFileIdentifier id) {
        final String name = id.getFilename();
        return name.startsWith("http://") || name.startsWith("https://");
    }

    static final class FileId implements IFileIdentifier {
        private final String filename;
        private final String dlFilename;
        private final long version;

        FileId(String filename, String dlFilename, long version) {
            this.filename = filename;
            this.dlFilename = dlFilename;
            this.version = version;
        }

        @Override
        public String getFilename() {
            return filename;
        }

        @Override
        public String getDlFilename() {
            return dlFilename;
        }

        File getDlFile() {
            return new File(dlFilename);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FileId)) {
                return false;
            }
            final FileId other = (FileId) o;
            return version == other.version && filename.equals(other.filename)
                    && dlFilename.equals(other.dlFilename);
        }

        @Override
        public int hashCode() {
            return (filename.hashCode() * 31 + dlFilename.hashCode()) * 31 + Long.hashCode(version);
        }

        @Override
        public String toString() {
            return filename + "#" + version;
        }
    }
}
