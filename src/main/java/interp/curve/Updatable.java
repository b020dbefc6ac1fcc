/*
 * Declares a prepare hook and a finish hook for implementers.
 */
package interp.curve;

public interface Updatable {

    void prepare();

    void finish();

}
