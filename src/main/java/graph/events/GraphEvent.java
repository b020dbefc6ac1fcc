/*
 * Event object whose source is the graph that raised it.
 */
package graph.events;

import java.util.EventObject;

import graphs.Graph;

public final class GraphEvent extends EventObject {

    public GraphEvent(final Graph graph) {
        super(graph);
    }

}
