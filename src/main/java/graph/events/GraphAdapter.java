/*
 * Listener base whose reset callback does nothing and cannot be overridden.
 */
package graph.events;

public abstract class GraphAdapter<V, E> implements GraphListener<V, E> {

    @Override
    public final void onReset() {
    }

}
