package com.amazon.gallery.thor.mfa;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Whether the MFA banner is to be shown; the views that host it listen through
 * {@link MfaBannerEvent}.
 */
public class MfaBanner {

    /**
     * Told each time the banner is shown or hidden.
     */
    public interface MfaBannerEvent {
        void onBannerVisibilityChanged(boolean hasShownBanner);
    }

    public final List<MfaBannerEvent> eventInterfaces = new ArrayList<>();
    public boolean visible;

    @Inject
    public MfaBanner() {
    }

    public void setVisibility(final boolean visible) {
        this.visible = visible;
        for (final MfaBannerEvent eventInterface : new ArrayList<>(eventInterfaces)) {
            eventInterface.onBannerVisibilityChanged(visible);
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public void addEventInterface(final MfaBannerEvent eventInterface) {
        if (!eventInterfaces.contains(eventInterface)) {
            eventInterfaces.add(eventInterface);
        }
    }

    /**
     * Hides the banner and forgets its listeners.
     */
    public void reset() {
        visible = false;
        eventInterfaces.clear();
    }
}
