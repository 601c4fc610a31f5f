/*
 * Carries one GalleryControl under the CONTROL type. Equality and hashing depend only on that
 * control, so two commands holding equal controls count as the same command.
 */
package com.amazon.gallery.framework.kindle.deeplink;

public class ControlCommand extends DeepLinkCommand {

    public final GalleryControl galleryControl;


    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ControlCommand)) return false;
        ControlCommand other = (ControlCommand) o;
        // Also asks the other object's canEqual, which keeps equals symmetric when a subclass
        // narrows canEqual.
        if (!other.canEqual((Object)this)) return false;
        java.lang.Object this$galleryControl = this.getGalleryControl(), other$galleryControl = other.getGalleryControl();
        return this$galleryControl == null ? other$galleryControl == null : this$galleryControl.equals(other$galleryControl);
    }

    public boolean canEqual(Object other) {
        return other instanceof ControlCommand;
    }

    
    /**
     * With a null control the result is 1 * 59 + 43 = 102.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        java.lang.Object $galleryControl = this.getGalleryControl();
        result = result * PRIME + ($galleryControl == null ? 43 : $galleryControl.hashCode());
        return result;
    }

    public GalleryControl getGalleryControl() {
        return galleryControl;
    }


    public ControlCommand(GalleryControl galleryControl) {
        super(Type.CONTROL);
        this.galleryControl = galleryControl;
    }
}
