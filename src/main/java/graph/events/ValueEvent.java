/*
 * Event carrying its source component and a mutable value.
 */
package graph.events;

import java.util.EventObject;

public class ValueEvent<V> extends EventObject {

    public V value;

    public ValueEvent(final Object component, final V value) {
        super(component);
        this.value = value;
    }

}
