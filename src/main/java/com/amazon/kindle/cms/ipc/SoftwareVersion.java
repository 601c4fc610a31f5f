/*
 * Holds a four-part version, major.minor.release.build, that compares part by part and crosses
 * processes as four ints in a parcel. equals and hashCode use all four parts, so versions that
 * compareTo finds equal also hash alike.
 */
package com.amazon.kindle.cms.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.regex.Pattern;

/**
 * Representation of software version data, in a manner that's rigorously compared as well as compatible
 * with the parcel mechanism.
 */
public final class SoftwareVersion implements Parcelable, Comparable<SoftwareVersion> {

	private final int m_major;
	private final int m_minor;
	private final int m_release;
	private final int m_build;

	/**
	 * Only the build is given; major, minor and release are fixed at 1, 0 and 1, so
	 * SoftwareVersion(4) is 1.0.1.4.
	 */
	public SoftwareVersion(final int build) {
		this.m_major = 1;
		this.m_minor = 0;
		this.m_release = 1;
		this.m_build = build;
	}

	private SoftwareVersion(final Parcel in) {
		// The read order must match writeToParcel: major, minor, release, build.
		this.m_major = in.readInt();
		this.m_minor = in.readInt();
		this.m_release = in.readInt();
		this.m_build = in.readInt();
	}

	@Override
	public final boolean equals(final Object o) {
		boolean equal;
		if (this != o) {
			if ((o == null) || (this.getClass() != o.getClass())) {
				equal = false;
			} else {
				final SoftwareVersion that = (SoftwareVersion) o;
				equal = (this.m_build == that.m_build) && (this.m_major == that.m_major)
						&& (this.m_minor == that.m_minor) && (this.m_release == that.m_release);
			}
		} else {
			equal = true;
		}

		return equal;
	}

	@Override
	public final int hashCode() {
		int hash = (this.m_major * 31) + this.m_minor;
		hash = (hash * 31) + this.m_release;
		hash = (hash * 31) + this.m_build;
		return hash;
	}

	@Override
	public final int compareTo(final SoftwareVersion another) {
		if (this.m_major != another.m_major) {
			return (this.m_major < another.m_major) ? -1 : 1;
		}

		if (this.m_minor != another.m_minor) {
			return (this.m_minor < another.m_minor) ? -1 : 1;
		}

		if (this.m_release != another.m_release) {
			return (this.m_release < another.m_release) ? -1 : 1;
		}

		if (this.m_build != another.m_build) {
			return (this.m_build < another.m_build) ? -1 : 1;
		}

		return 0;
	}

	@Override
	public final String toString() {
		return String.format(
				"%d.%d.%d.%d",
				this.m_major,
				this.m_minor,
				this.m_release,
				this.m_build);
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(final Parcel dest, final int flags) {
		dest.writeInt(this.m_major);
		dest.writeInt(this.m_minor);
		dest.writeInt(this.m_release);
		dest.writeInt(this.m_build);
	}

	public static final Parcelable.Creator<SoftwareVersion> CREATOR = new Parcelable.Creator<SoftwareVersion>() {
		@Override
		public final SoftwareVersion createFromParcel(final Parcel in) {
			return new SoftwareVersion(in);
		}

		@Override
		public final SoftwareVersion[] newArray(final int size) {
			return new SoftwareVersion[size];
		}
	};

	private static final Pattern s_versionPattern = Pattern.compile("(\\d+)(?:\\.(\\d+)(?:\\.(\\d+)(?:\\.(\\d+))?)?)?");
}
