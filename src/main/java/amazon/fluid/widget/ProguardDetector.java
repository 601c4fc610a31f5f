package amazon.fluid.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view used to detect obfuscation of the library.
 */
@SuppressLint("Instantiatable")
public class ProguardDetector extends View {
    /**
     * Has only the XML-inflation constructor, so it is meant to be inflated from layouts.
     */
    public ProguardDetector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
