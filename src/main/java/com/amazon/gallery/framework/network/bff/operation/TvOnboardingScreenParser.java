/*
 * Turns a JSON onboarding response into a list of OnboardingScreen values for a carousel.
 * getOnboardingScreenCarouselData parses the text with Jackson, then hands each element of the
 * root's subScreens array to parseSubScreen. When subScreens exists but is not an array, it hands
 * over the root node itself instead. parseSubScreen appends one screen per node to the list they
 * share. OnboardingScreen is a plain holder for the seven strings read from each node.
 */
package com.amazon.gallery.framework.network.bff.operation;

import androidx.annotation.NonNull;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TvOnboardingScreenParser {
    public static final String TAG = TvOnboardingScreenParser.class.getName();

    public static List<OnboardingScreen> getOnboardingScreenCarouselData(String response) {
        List<OnboardingScreen> onboardingScreens = new ArrayList<OnboardingScreen>();

        try {
            ObjectMapper mapper = new ObjectMapper();
            JsonNode rootScreen = mapper.readTree(response);
            // Jackson's get returns null when the key is absent, so a root with no subScreens key
            // throws on isArray below and the method returns null.
            JsonNode subScreens = rootScreen.get("subScreens");

            // Example: a subScreens array of three objects yields three screens in array order. A
            // subScreens value that is present but not an array makes the root the single screen.
            if (subScreens.isArray()) {
                for (int i = 0; i < subScreens.size(); i++) {
                    parseSubScreen(subScreens.get(i), onboardingScreens);
                }
            } else {
                parseSubScreen(rootScreen, onboardingScreens);
            }
        } catch (IOException e) {
            GLogger.ex(TAG, "exception parsing onboarding", e);
        } catch (NullPointerException e) {
            GLogger.ex(TAG, "Exception parsing onboarding", e);
            return null;
        }
        return onboardingScreens;
    }

    /**
     * The node must have next, name, strings.heading, strings.subheading and images.background. It
     * also needs strings.getStarted when strings.next is absent, or strings.skip when it is
     * present. Any missing one throws NullPointerException to the caller.
     */
    public static void parseSubScreen(JsonNode currentNode, List<OnboardingScreen> onboardingScreenList) {
        String nextNode = currentNode.get("next").asText();
        JsonNode nextNodeScreen = currentNode.get("strings").get("next");

        String primaryButtonText;
        String secondaryButtonText = null;

        // A strings.next entry selects the two-button layout: strings {next:"Next", skip:"Skip"}
        // gives primary "Next" and secondary "Skip". Without it the primary text is
        // strings.getStarted and the secondary stays null.
        if (nextNodeScreen == null) {
            primaryButtonText = currentNode.get("strings").get("getStarted").asText();
        } else {
            primaryButtonText = nextNodeScreen.asText();
            secondaryButtonText = currentNode.get("strings").get("skip").asText();
        }

        // Mapping: name becomes id, the node's next becomes nextScreen, heading becomes title,
        // subheading becomes detail and images.background becomes imageURL.
        OnboardingScreen screen = new OnboardingScreen(currentNode.get("name").asText(),
                nextNode,
                currentNode.get("strings").get("heading").asText(),
                currentNode.get("strings").get("subheading").asText(),
                primaryButtonText,
                secondaryButtonText,
                currentNode.get("images").get("background").asText());

        onboardingScreenList.add(screen);
    }

    public static class OnboardingScreen {
        public final String id;
        public final String nextScreen;
        public final String title;
        public final String detail;
        public final String imageURL;
        public final String primaryButtonText;
        public final String secondaryButtonText;

        public OnboardingScreen(@NonNull String id,
                                String nextScreen,
                                @NonNull String title,
                                String detail,
                                @NonNull String primaryButtonText,
                                String secondaryButtonText,
                                @NonNull String imageURL) {
            this.id = id;
            this.nextScreen = nextScreen;
            this.detail = detail;
            this.title = title;
            this.primaryButtonText = primaryButtonText;
            this.secondaryButtonText = secondaryButtonText;
            this.imageURL = imageURL;
        }

        public String getId() {
            return id;
        }
        public String getNextScreen() {
            return nextScreen;
        }
        public String getTitle() {
            return title;
        }
        public String getImageURL() {
            return imageURL;
        }
        public String getDetail() {
            return detail;
        }
        public String getPrimaryButtonText() {
            return primaryButtonText;
        }
        public String getSecondaryButtonText() {
            return secondaryButtonText;
        }

    }
}
