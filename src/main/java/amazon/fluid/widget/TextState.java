package amazon.fluid.widget;

/**
 * A state shown as text, such as a count or a date. {@link TextStatePresenter} presents it.
 */
public class TextState extends State {
    public CharSequence mText;

    public CharSequence getText() {
        return mText;
    }
}
