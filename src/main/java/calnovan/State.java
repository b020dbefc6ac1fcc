package calnovan;

/**
 * The internal state of a constraint.
 */
public abstract class State
{
}
