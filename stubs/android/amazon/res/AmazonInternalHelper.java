// Stand-in for the device OS's built-in fonts: the platform sans-serif face at the weight and slant each font name gives.
package android.amazon.res;

public final class AmazonInternalHelper {
    private AmazonInternalHelper() {
    }

    public static final class Typeface {
        private Typeface() {
        }

        private static android.graphics.Typeface sans(int weight, boolean italic) {
            return android.graphics.Typeface.create(android.graphics.Typeface.SANS_SERIF, weight, italic);
        }

        public static android.graphics.Typeface HELVETICA_NE_LT_45Light() {
            return sans(300, false);
        }

        public static android.graphics.Typeface HELVETICA_LT_56Italic() {
            return sans(400, true);
        }

        public static android.graphics.Typeface HELVETICA_LT_65MEDIUM() {
            return sans(500, false);
        }

        public static android.graphics.Typeface HELVETICA_LT_75Bold() {
            return sans(700, false);
        }

        public static android.graphics.Typeface HELVETICA_LT_76BoldItalic() {
            return sans(700, true);
        }
    }
}
