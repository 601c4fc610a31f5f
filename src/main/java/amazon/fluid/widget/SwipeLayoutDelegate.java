/*
 * Declares an empty abstract base type with no members.
 */
package amazon.fluid.widget;

public abstract class SwipeLayoutDelegate {}
