/*
 * A generic marker interface with no members; it adds only a type parameter.
 */
package app.numeric;

public interface Tagged<T> {

}
