/*
 * Contract for engine values, with predicates for numbers, symbols, lists, matrices, equations and
 * compound expressions. It joins Comparable, Element, Node and Serializable, so every
 * implementation can be ordered, treated as a tree node and serialized. Members fall into shape
 * and operator predicates, arithmetic that returns new Result values, structural access to head,
 * parts and arguments, and conversions to Java objects, double arrays, polynomials and printed or
 * boxed layouts. Evaluation takes an EvalContext, and the angle-mode members convert, detect and
 * resolve AngleMode values.
 */
package numeric;

import java.io.Serializable;
import java.util.AbstractMap;

import common.Node;
import engine.EvalContext;
import functional.Condition;
import functional.Mapping;
import functional.Source;
import output.Printer;
import poly.Monomial;
import poly.Polynomial;
import structure.Element;

import values.Category;
import values.Compound;
import values.Operator;
import values.RationalNumber;
import values.Scalar;

public interface Result extends Comparable<Result>, Element<Result>, Serializable, Node<Result> {

	void writeTo(Printer.Sink sink);
	analysis.Profile profile();
	/**
	 * Redeclares Comparable's method, so the ordering it defines is also the one used whenever
	 * Result collections are sorted.
	 */
	int compareTo(final Result constant);
	
	int hierarchy();
	
	boolean isDegree();
	boolean isPercent();
	boolean isImaginaryUnit();
	@Override
	boolean isPiConstant();
	
	boolean isLogarithm();
	@Override
	boolean isNegative();
	
	boolean isTangent();
	boolean isIndeterminate();
	Result minus(final Result result);
	
	/**
	 * Position-based members such as removeAt, part, hasAt, matchesAt and dimensionsAt all take
	 * plain int positions.
	 */
	Result removeAt(final int n);
	/**
	 * anyMatch and allMatch both take a Condition over Result plus a boolean flag whose effect is
	 * defined by implementations.
	 */
	boolean anyMatch(final Condition<Result> condition, final boolean b);
	Result[] split(final Result result);
	boolean isConjugate();
	boolean isCosine();
	
	boolean isConstant();
	boolean isNumber();
	Result round();
	
	/**
	 * Marked deprecated while still overriding a supertype method, so every implementation must
	 * still provide it.
	 */
	@Override
	@Deprecated
	int typeCode();
	Result numerator();
	Result rest();
	
	IntegerValue[] integerParts();
	double doubleValue();
	
	Result or(final Result result);
	Result min(final Result result);
	Result imaginaryPart();
	
	boolean isDirectedInfinity();

	/**
	 * Returns a plain Object, so callers must cast to the Java type they expect.
	 */
	Object toJava();
	boolean isMember(final Result result);
	boolean isRational();
	
	boolean isSorted();
	boolean isMinusOne();
	
	boolean isSimplified();
	boolean isArgument(final int n, final Result result);
	boolean isEqualTo(final Result result, final boolean b);
	boolean isDivisibleBy(final IntegerValue integerValue);
	
	boolean isNonNegative();
	double[][] toDoubleMatrix();
	layout.Box boxLayout();

	AngleMode[] angleModes();
	boolean isUnit();
	
	boolean isTrigonometric();
	boolean allMatch(final Condition<Result> condition, final boolean b);
	
	boolean isCeiling();
	boolean isIntegral();
	
	boolean isRounded();
	NumericValue numericValue();
	boolean isFactored();
	/**
	 * Together with resolve, the only member here that takes an EvalContext, so evaluation state
	 * enters through these calls.
	 */
	Result evaluate(final EvalContext context);
	
	boolean isEmpty();
	double[] toDoubleVector();
	
	Result power(final Result result);
	Result mod(final Result result);
	
	int[] toIntArray();
	
	int[] dimensions(final boolean b);
	int[] dimensionsAt(final int n);
	boolean isBoolean();
	boolean isPositive();
	
	boolean isText();
	boolean isExact();
	boolean isCompound();
	boolean startsWith(final Result result);
	boolean isUndefined();
	Result abs();
	Result ceiling();
	boolean isRoot();
	boolean isDivision();
	boolean isPower();
	
	boolean isAtom();
	boolean isOdd();
	
	boolean isLogical();
	
	Result gcd(final Result result);
	
	Result head();
	
	int depth();
	Result max(final Result result);
	boolean isExpanded();
	
	int adjustIndex(final int n);
	boolean isInfinite();
	
	long leafCount();
	
	boolean isVariable();
	
	Result inverse();
	Result convertAngle(final AngleMode angleMode);
	Result roundTo(final Scalar scalar);
	Result divide(final Result result);

	Result part(final int n);
	long byteCount();
	
	boolean isPolynomial();
	Result times(final Result result);
	
	/**
	 * Condition is used raw here and in select, so the compiler does not check the element type it
	 * tests.
	 */
	AngleMode detectAngleMode(final Condition condition, final Scalar lower, final Scalar upper);
	
	boolean isTuple();
	
	Selection select(final Condition condition, final Scalar lower, final Scalar upper);
	boolean isAt(final pattern.Location location);
	Selection resolve(final AngleMode angleMode, final EvalContext context);
	
	Result and(final Result result);
	AngleMode defaultAngleMode();
	
	/**
	 * Takes a Source of any Result subtype, so suppliers of narrower types fit without casting.
	 */
	Result orElseSupply(final Source<? extends Result> source);
	
	Result[] quotientRemainder(final Result result);
	
	boolean isDerivative();
	Result withNumericValue(final NumericValue value);
	
	boolean isConjunction();

	Result plus(Result rval);

	ShareDialogBinding shareBinding();

	Result denominator();

	Result first();

	Result timesRational(RationalNumber factor);

	Result map(Mapping<Result, Result> mapping);

	@Override
	String toPlainString();

	boolean isOperation(Operator operator, Result... args);

	boolean isTimes();

	Result floor();
	
	/**
	 * Takes an a_2 argument named replacement; convert and accepts use the same a_2 type.
	 */
	long longValue(android.support.v4.media.a_2 replacement);
	Result square();
	Result scale(long i);

	Result lcm(Result rval);

	boolean isGoldenRatio();

	Result combine(Result rval);

	int argumentCount();

	boolean matchesRange(final int from, final int to, final Criterion criterion);
	boolean matchesAt(final Criterion criterion, final int index);
	boolean isInteger();
	boolean isFraction();
	Result simplify();
	boolean isReal();
	boolean isComplex();
	boolean isSymbol();
	boolean isList();
	boolean isMatrix();
	boolean hasAt(final int index, final Result result);
	boolean isVector();
	boolean isZero();
	boolean isOne();
	Result expand();
	boolean contains(final Result result);
	boolean isEven();
	boolean isPrime();
	boolean isInexact();
	boolean isNumeric();
	Result normalForm();
	boolean isFunction();
	boolean isSum();
	boolean isProduct();
	boolean isQuotient();
	boolean isExponential();
	boolean isSine();
	boolean isHyperbolic();
	boolean isAbsolute();
	/**
	 * Positions are variadic, so callers may pass any number of int positions, including none.
	 */
	Compound createCompound(final Operator operator, final int size, final int... positions);
	Result fromAngleMode(final AngleMode angleMode);
	boolean isFactorial();
	boolean isFreeOf(final Result result);
	String fullForm();
	AngleMode angleMode();
	boolean isCategory(final Category category);
	int priority();
	boolean isNested();
	boolean isFlat();
	boolean isEvaluated();
	boolean supports(final AngleMode angleMode);
	boolean isNormalized();
	Result withAngleMode(final AngleMode angleMode);
	boolean isMonomial();
	boolean dependsOn(final Result result, final boolean b);
	int precedence();
	boolean isLinear();
	boolean isQuadratic();
	boolean isEquation();
	/**
	 * Compares against a NumberBase rather than a Result, unlike isSame.
	 */
	boolean isSameNumber(final NumberBase number);
	boolean isInequality();
	boolean isComparison();
	Result conjugate();
	boolean isTrue();
	Polynomial toPolynomial();
	boolean isFalse();
	boolean isDisjunction();
	boolean isNegation();
	boolean isCondition();
	boolean isRule();
	Result reciprocal();
	boolean isAssignment();
	boolean isDefinition();
	boolean isPattern();
	Result realPart();
	Descriptor descriptor();
	boolean isPlaceholder();
	boolean isSequence();
	boolean isSame(final Result result);
	boolean isRange();
	boolean isInterval();
	boolean isSet();
	boolean isPoint();
	boolean isQuantity();
	boolean isSquareMatrix();
	boolean hasOperator(final Operator operator);
	boolean isDiagonal();
	boolean isIdentity();
	boolean isSymmetric();
	int argumentSize();
	Monomial toMonomial();
	boolean isSingular();
	<T> T convert(final android.support.v4.media.a_2 source);
	/**
	 * Pairs with convert, whose type parameter T is chosen by the caller, so the compiler does not
	 * check its result.
	 */
	boolean accepts(final android.support.v4.media.a_2 source);
	boolean isLimit();
	boolean isSeries();
	Result last();
	boolean isSummation();
	boolean isMinimum();
	boolean isMaximum();
	boolean isModulus();
	Result negate();
	boolean isFloor();
	String format(final boolean b, final int n, final boolean b2);
	boolean isSign();
	boolean isImaginary();
	Result sqrt();
	boolean isEulerNumber();
	boolean isHeld();
	int size();
	boolean isProtected();
	/**
	 * Redeclares Object's toString; toPlainString, fullForm and format provide the other textual
	 * forms.
	 */
	@Override
	String toString();
	AngleMode[] supportedAngleModes();
	boolean isLeaf();
	boolean isPlus();
	boolean isReciprocal();
	/**
	 * Takes a raw AbstractMap, so key and value types are not checked during substitution.
	 */
	Result substitute(final AbstractMap map);
	boolean isSubtraction();
	boolean endsWith(final Result result);
	boolean isNegativeTerm();
	boolean isSquareRoot();
	boolean isCubeRoot();
	boolean isComplexInfinity();
	boolean isMixedNumber();
}
