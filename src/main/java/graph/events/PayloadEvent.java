/*
 * Event carrying its source component and a mutable payload w.
 */
package graph.events;

import java.util.EventObject;

public class PayloadEvent<E> extends EventObject {

    public E w;

    public PayloadEvent(final Object component, final E w) {
        super(component);
        this.w = w;
    }

}
