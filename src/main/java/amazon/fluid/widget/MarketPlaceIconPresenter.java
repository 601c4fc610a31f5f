package amazon.fluid.widget;

/**
 * Shows the marketplace (such as Prime) badge of the content as an icon.
 */
public class MarketPlaceIconPresenter extends IconStatePresenter {
}
