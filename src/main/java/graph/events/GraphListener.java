/*
 * Callbacks for value events and for start, reset and stop notifications.
 */
package graph.events;

public interface GraphListener<V, E> {

    void onValue(ValueEvent<V> event);

    void onStart();

    void onReset();

    void onStop();

}
