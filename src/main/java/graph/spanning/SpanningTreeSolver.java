/*
 * Greedily selects vertices of an undirected graph and reports them with their summed weight. Each
 * vertex gets weight 1.0. buildSpanningTree wraps every vertex that has edges in a Node and links
 * both ends of each edge. It then repeatedly takes the first Node of a TreeSet ordered by Node's
 * own comparison, detaches it from its neighbours and keeps it.
 */
package graph.spanning;

import graphs.ObjectSource;

import results.SpanningResult;

import vertices.Node;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class SpanningTreeSolver<V, E> {
    /**
     * Shared by all solvers and raised for each Node built, so ids keep rising across calls and
     * instances.
     */
    public static int nextId;
    public final ObjectSource<V, E> graph;
    public final HashMap<V, Double> weights;

    public SpanningTreeSolver(ObjectSource<V, E> graph) {
        if (graph == null) {
            throw new NullPointerException("Graph cannot be null");
        }
        if (!graph.getType().isUndirected()) {
            throw new IllegalArgumentException("Graph must be undirected");
        }
        this.graph = graph;
        weights = new HashMap<>();
        for (V v : graph.vertices()) {
            // put returns the previous value, so a vertex listed twice by the graph throws instead
            // of being silently overwritten.
            if (weights.put(v, 1D) != null) {
                throw new IllegalStateException("Duplicate key");
            }
        }
    }

    public final SpanningResult<V> buildSpanningTree() {
        Set<V> mst = new LinkedHashSet<>();
        Map<V, Node<V>> nodes = new HashMap<>();
        ObjectSource<V, E> g = graph;
        for (V v : g.vertices()) {
            // Isolated vertices get no Node, so they never reach the result set or the total
            // weight.
            if (g.degreeOf(v) > 0) {
                nodes.put(v, new Node<>(nextId++, v, weights.get(v)));
            }
        }
        for (E e : g.edges()) {
            Node<V> s = nodes.get(g.getEdgeSource(e));
            Node<V> t = nodes.get(g.getEdgeTarget(e));
            s.addNeighbor(t);
            t.addNeighbor(s);
        }
        TreeSet<Node<V>> set = new TreeSet<>();
        set.addAll(nodes.values());
        double totalWeight = 0;
        while (!set.isEmpty()) {
            Node<V> cNode = set.pollFirst();
            for (Node<V> adj : cNode.neighbors.keySet()) {
                if (adj == cNode) continue;
                // The neighbour leaves the set before its degree changes and re-enters only while
                // its degree stays above zero, so a neighbour left at zero is dropped without
                // being kept. On path a-b-c with b taken first, if a and c reach zero, the result
                // is {b} with weight 1.0.
                set.remove(adj);
                adj.degree -= adj.neighbors.get(cNode);
                adj.neighbors.remove(cNode);
                if (adj.degree > 0) set.add(adj);
            }
            mst.add(cNode.vertex);
            totalWeight += weights.get(cNode.vertex);
        }
        return new SpanningResult<>(mst, totalWeight);
    }
}
