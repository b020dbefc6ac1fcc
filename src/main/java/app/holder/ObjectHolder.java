/*
 * Abstract base holding the ObjectSource it is built from and a public serializable state field.
 */
package app.holder;

import source.ObjectSource;

import java.io.Serializable;

public abstract class ObjectHolder {
    public Serializable state;
    public Object source;

    public ObjectHolder(ObjectSource source) {
        android.support.v4.media.a_2.G2(source);
        this.source = source;
    }
}
