package special;

import base.MathLogHolder;

/**
 * Common base class of the special functions.
 */
public abstract class SpecialFunction extends MathLogHolder {
}
