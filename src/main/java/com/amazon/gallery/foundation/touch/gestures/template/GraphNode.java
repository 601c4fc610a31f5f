/*
 * One state in a gesture's transition graph: each TouchType leads to a next node, either directly
 * or through a true/false pair chosen by SimpleGesture.verify from getConditionForEvent. Reaching
 * a node with commit set makes verify return NOTIFY, then jump to moveToOnCommit if one is set.
 */
package com.amazon.gallery.foundation.touch.gestures.template;

import java.util.HashMap;
import java.util.Map;

public final class GraphNode {

    Map<Gesture.TouchType, GraphNode> graph = new HashMap<Gesture.TouchType, GraphNode>();
    Map<Gesture.TouchType, Map<Boolean, GraphNode>> conditionalGraph = new HashMap<Gesture.TouchType, Map<Boolean, GraphNode>>();
    public GraphNode moveToOnCommit = null;
    final boolean commit;

    public GraphNode(boolean commit) {
        this.commit = commit;
    }

    /**
     * Replaces any earlier destination for the same TouchType.
     */
    public final void put(Gesture.TouchType tt, GraphNode dest) {
        graph.put(tt, dest);
    }

    /**
     * Calling again for the same TouchType overwrites both branches.
     */
    public final void put(Gesture.TouchType tt, GraphNode conditionalDest, GraphNode destIfConditionNotFullfilled) {
        Map<Boolean, GraphNode> temp = conditionalGraph.get(tt);
        if (temp == null) {
            conditionalGraph.put(tt, new HashMap<Boolean, GraphNode>());
            temp = conditionalGraph.get(tt);
        }
        // if true -> go to conditionalDest; false -> go to destIfConditionNotFullfilled
        temp.put(true, conditionalDest);
        temp.put(false, destIfConditionNotFullfilled);
    }
}
