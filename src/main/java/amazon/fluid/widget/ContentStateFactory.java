/*
 * Adds nothing to AbstractStateFactory beyond giving it its own type.
 */
package amazon.fluid.widget;

public class ContentStateFactory extends AbstractStateFactory {
}
