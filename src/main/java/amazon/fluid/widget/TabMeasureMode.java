package amazon.fluid.widget;

/**
 * This is forwarded unchanged to TabStrip, which interprets it.
 */
public enum TabMeasureMode {

    /**
     * Mode chosen at measure time
     */
    AUTO,

    /**
     * Tabs are wrapped to their desired size
     */
    WRAP,

    /**
     * Tabs fill the available space
     */
    FILL,
}
