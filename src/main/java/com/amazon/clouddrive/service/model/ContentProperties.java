/*
 * Holds the content metadata of one item in mutable fields: plain strings and numbers, plus nested
 * property objects. Getters and setters read and write the fields. Equality and hashing are built
 * from all nine fields. equals delegates to the private field-by-field compareTo, and hashCode
 * adds up the field hashes, so two instances are equal exactly when that comparison returns zero.
 * Changing a field after an instance is placed in a hashed or sorted collection changes where the
 * instance belongs.
 */
package com.amazon.clouddrive.service.model;

/**
 * Implements the raw Comparable, so compareTo accepts any Object, and sorting a collection that
 * mixes types fails at the cast.
 */
public final class ContentProperties implements Comparable {
    private String contentType;
    private String extension;
    private String md5;
    private DocumentProperties document;
    private VideoProperties video;
    private String contentDate;
    /**
     * Boxed, so an unset size is null, hashes as 0 and sorts before any set size.
     */
    private Long size;
	private Long version;
	private ImageProperties image;

    /**
     * Overload resolution sends the cast argument to the private compareTo(ContentProperties), not
     * back into this method. A null argument survives the cast and gets -1 there, while any other
     * type throws ClassCastException.
     */
    public final int compareTo(Object other) {
        return compareTo((ContentProperties) other);
    }

    public final String getContentType() {
        return this.contentType;
    }

    public final void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public final String getExtension() {
        return this.extension;
    }

    public final void setExtension(String extension) {
        this.extension = extension;
    }

    public final String getMd5() {
        return this.md5;
    }

    public final void setMd5(String md5) {
        this.md5 = md5;
    }

    public final DocumentProperties getDocument() {
        return this.document;
    }

    public final void setDocument(DocumentProperties document) {
        this.document = document;
    }

    public final VideoProperties getVideo() {
        return this.video;
    }

    public final void setVideo(VideoProperties video) {
        this.video = video;
    }

    public final String getContentDate() {
        return this.contentDate;
    }

    public final void setContentDate(String contentDate) {
        this.contentDate = contentDate;
    }

    public final Long getSize() {
        return this.size;
    }

    public final void setSize(Long size) {
        this.size = size;
    }

	public final Long getVersion()
	{
		return version;
	}

	public final void setVersion(Long version)
	{
		this.version = version;
	}

	public final ImageProperties getImage()
	{
		return image;
	}

	public final void setImage(ImageProperties image)
	{
		this.image = image;
	}

	public final int hashCode() {
        // Starts at 1 and adds each non-null field's hash, with null counting as 0. An instance
        // whose only set field is contentType "a" hashes to 1 + 97 = 98. Addition ignores which
        // field holds a value, so swapping values between two string fields keeps the hash, and
        // int overflow simply wraps.
        int i = 1;
        i += (this.contentType == null ? 0 : this.contentType.hashCode());
        i += (this.extension == null ? 0 : this.extension.hashCode());
        i += (this.md5 == null ? 0 : this.md5.hashCode());
        i += (this.document == null ? 0 : this.document.hashCode());
        i += (this.video == null ? 0 : this.video.hashCode());
        i += (this.contentDate == null ? 0 : this.contentDate.hashCode());
		i += (this.size == null ? 0 : this.size.hashCode());
		i += (this.version == null ? 0 : this.version.hashCode());
		i += (this.image == null ? 0 : this.image.hashCode());
        return i;
    }

    /**
     * Identity returns true at once. Another ContentProperties is equal only when compareTo gives
     * 0, and null or any other type is unequal.
     */
    public final boolean equals(Object other) {
        boolean equal = true;
        if (other == this) {
            return equal;
        }
        if ((other instanceof ContentProperties)) {
            int i = compareTo((ContentProperties) other);
            if (i != 0) {
                equal = false;
            }
            return equal;
        }
        return false;
    }

    /**
     * Walks the fields in a fixed order (contentType, extension, md5, document, video,
     * contentDate, size, version, image) and returns at the first field that differs. Against a
     * null argument this object sorts first.
     */
    private int compareTo(ContentProperties other) {
        if (other == null)
            return -1;
        if (other == this) {
            return 0;
        }
        int i = 0;
        // The reference check skips fields that are the same object or both null. After it, a null
        // field sorts before a set one, so a null contentType against "text/plain" gives -1.
        if (this.contentType != other.contentType) {
            if (this.contentType == null)
                return -1;
            if (other.contentType == null) {
                return 1;
            }
            // String is Comparable, so this branch orders lexicographically: "image/jpeg" against
            // "image/png" first differs at 'j' versus 'p' and gives a negative result.
            if ((this.contentType instanceof Comparable)) {
                i = ((Comparable) this.contentType)
                        .compareTo(other.contentType);
                if (i != 0)
                    return i;
            } else if (!this.contentType.equals(other.contentType)) {
                // Fallback for values that are not Comparable: unequal values are ordered by hash
                // code, and when the hashes tie the comparison moves on to the next field.
                int thisHash = this.contentType.hashCode();
                int otherHash = other.contentType.hashCode();
                if (thisHash < otherHash)
                    return -1;
                if (thisHash > otherHash)
                    return 1;
            }
        }

        if (this.extension != other.extension) {
            if (this.extension == null)
                return -1;
            if (other.extension == null) {
                return 1;
            }
            if ((this.extension instanceof Comparable)) {
                i = ((Comparable) this.extension)
                        .compareTo(other.extension);
                if (i != 0)
                    return i;
            } else if (!this.extension.equals(other.extension)) {
                int thisHash = this.extension.hashCode();
                int otherHash = other.extension.hashCode();
                if (thisHash < otherHash)
                    return -1;
                if (thisHash > otherHash)
                    return 1;
            }
        }

        if (this.md5 != other.md5) {
            if (this.md5 == null)
                return -1;
            if (other.md5 == null) {
                return 1;
            }
            if ((this.md5 instanceof Comparable)) {
                i = ((Comparable) this.md5).compareTo(other.md5);
                if (i != 0)
                    return i;
            } else if (!this.md5.equals(other.md5)) {
                int thisHash = this.md5.hashCode();
                int otherHash = other.md5.hashCode();
                if (thisHash < otherHash)
                    return -1;
                if (thisHash > otherHash)
                    return 1;
            }
        }

        // DocumentProperties is Comparable, so its own field-by-field comparison of title, authors
        // and documentVersion decides this step.
        if (this.document != other.document) {
            if (this.document == null)
                return -1;
            if (other.document == null) {
                return 1;
            }
            if ((this.document instanceof Comparable)) {
                i = ((Comparable) this.document).compareTo(other.document);
                if (i != 0)
                    return i;
            } else if (!this.document.equals(other.document)) {
                int thisHash = this.document.hashCode();
                int otherHash = other.document.hashCode();
                if (thisHash < otherHash)
                    return -1;
                if (thisHash > otherHash)
                    return 1;
            }
        }

        // The VideoProperties type decides whether this step uses the Comparable branch or the
        // equals-then-hash fallback.
        if (this.video != other.video) {
            if (this.video == null)
                return -1;
            if (other.video == null) {
                return 1;
            }
            if ((this.video instanceof Comparable)) {
                i = ((Comparable) this.video).compareTo(other.video);
                if (i != 0)
                    return i;
            } else if (!this.video.equals(other.video)) {
                int thisHash = this.video.hashCode();
                int otherHash = other.video.hashCode();
                if (thisHash < otherHash)
                    return -1;
                if (thisHash > otherHash)
                    return 1;
            }
        }

        if (this.contentDate != other.contentDate) {
            if (this.contentDate == null)
                return -1;
            if (other.contentDate == null) {
                return 1;
            }
            // Compared as text, character by character, so "9" sorts after "10".
            if ((this.contentDate instanceof Comparable)) {
                i = ((Comparable) this.contentDate)
                        .compareTo(other.contentDate);
                if (i != 0)
                    return i;
            } else if (!this.contentDate.equals(other.contentDate)) {
                int thisHash = this.contentDate.hashCode();
                int otherHash = other.contentDate.hashCode();
                if (thisHash < otherHash)
                    return -1;
                if (thisHash > otherHash)
                    return 1;
            }
        }

        if (this.size != other.size) {
            if (this.size == null)
                return -1;
            if (other.size == null) {
                return 1;
            }
            // Long compares numerically, so size 5 against size 12 gives -1.
            if ((this.size instanceof Comparable)) {
                i = ((Comparable) this.size).compareTo(other.size);
                if (i != 0)
                    return i;
            } else if (!this.size.equals(other.size)) {
                int thisHash = this.size.hashCode();
                int otherHash = other.size.hashCode();
                if (thisHash < otherHash)
                    return -1;
                if (thisHash > otherHash) {
                    return 1;
                }
            }
        }
		if (this.version != other.version)
		{
			if (this.version == null) {
				return -1;
			}
			if (other.version == null) {
				return 1;
			}
			if ((this.version instanceof Comparable)) {
				i = ((Comparable) this.version).compareTo(other.version);
				if (i != 0)
					return i;
			} else if (!this.version.equals(other.version)) {
				int thisHash = this.version.hashCode();
				int otherHash = other.version.hashCode();
				if (thisHash < otherHash)
					return -1;
				if (thisHash > otherHash) {
					return 1;
				}
			}
		}
		// Last tie-breaker. As with video, the ImageProperties type decides which branch runs.
		if (image != other.image) {
            if (image == null) {
            	return -1;
            }
            if (other.image == null) {
                return 1;
            }
            if ((image instanceof Comparable)) {
                i = ((Comparable) image).compareTo(other.image);
                if (i != 0) {
                    return i;
                }
            } else if (!image.equals(other.image)) {
                int thisHash = image.hashCode();
                int otherHash = other.image.hashCode();
                if (thisHash < otherHash) {
                	return -1;
                }
                if (thisHash > otherHash) {
                	return 1;
                }
            }
        }

        // Reached only when every field matched or tied, which is also the only case in which
        // equals returns true for distinct instances.
        return 0;
    }
}
