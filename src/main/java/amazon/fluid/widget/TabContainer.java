package amazon.fluid.widget;

/**
 * This marker interface declares no methods. Implementors expose getView separately.
 */
public interface TabContainer {
}
