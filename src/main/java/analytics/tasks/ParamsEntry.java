/*
 * Holder of two loosely typed slots, key and params, whose meaning depends on which methods are
 * used. As a queue.Source, key holds an expr.Symbol array that take hands out once. As a
 * mapping.Mapper, apply reads key as a poly.Ring and params as a base.Config, while values reads
 * params as a Symbol array. The append methods read params as a convert.Converter and key as an
 * expr.Builder that receives normalized results, and getName and getParams read the slots as a
 * String and a Map. Every method casts its slots, so calling one that does not match the current
 * contents throws ClassCastException.
 */
package analytics.tasks;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Map;

public final class ParamsEntry implements mapping.Mapper, queue.Source {
    public Serializable key;
    public Object params;

    @Override // queue.Source
    public final boolean hasValue() {
        return ((expr.Symbol[]) this.key) != null;
    }

    @Override // queue.Source
    public final Object take() {
        // Returns the array and clears key, so a second take returns null and hasValue becomes
        // false.
        expr.Symbol[] symbols = (expr.Symbol[]) this.key;
        if (symbols == null) {
            return null;
        }
        this.key = null;
        return symbols;
    }

    @Override // mapping.Mapper
    public final expr.Symbol[] values() {
        return (expr.Symbol[]) this.params;
    }

    @Override // mapping.Mapper
    public final mapping.Element apply(mapping.Element element) {
        // A null element maps to the ring's defaultElement; any other element is combined within
        // the ring using the config held in params.
        poly.Term term = (poly.Term) element;
        return term == null ? ((poly.Ring) this.key).defaultElement() : poly.Terms.combine((poly.Ring) this.key, term, (base.Config) this.params);
    }

    public final void appendEntry(poly.Term term) {
        expr.Result result = builtin.Algebra.normalize(((convert.Converter) this.params).toExpr(term, false));
        // Composite results get flag bit 128 before they are appended.
        if (result.isComposite()) {
            ((expr.Node) result).addFlags(128);
        }
        ((expr.Builder) this.key).append(result);
    }

    /**
     * decompose yields first, second and rest. With i equal to 1 the result is HEAD of first, the
     * factor of rest, and otherTerm scaled by second raised to MINUS_ONE. With any other i it is
     * HEAD of first, the factor of rest, second to the power -1, and otherTerm to the power -i;
     * for example, i = 3 gives otherTerm to the power -3. Trivial results are dropped and
     * composite ones get flag 128.
     */
    public final void appendRange(int i, poly.Term term, poly.Term otherTerm) {
        convert.Converter converter = (convert.Converter) this.params;
        Object[] parts = converter.decompose(term);
        BigInteger first = (BigInteger) parts[0];
        BigInteger second = (BigInteger) parts[1];
        poly.Term rest = (poly.Term) parts[2];
        expr.Result result = i == 1 ? builtin.Algebra.normalize(builtin.Algebra.function(builtin.Algebra.HEAD, builtin.Integers.fromBig(first), converter.toFactor(rest), builtin.Algebra.power(converter.toExpr(otherTerm.scale(new numbers.BigValue(second)), true), builtin.Algebra.MINUS_ONE))) : builtin.Algebra.normalize(builtin.Algebra.function(builtin.Algebra.HEAD, builtin.Integers.fromBig(first), converter.toFactor(rest), builtin.Algebra.power(builtin.Integers.fromBig(second), builtin.Integers.fromLong(-1L)), builtin.Algebra.power(converter.toExpr(otherTerm, true), builtin.Integers.fromLong(i * -1L))));
        if (result.isTrivial()) {
            return;
        }
        if (result.isComposite()) {
            ((expr.Node) result).addFlags(128);
        }
        ((expr.Builder) this.key).append(result);
    }

    public final String getName() {
        return (String) this.key;
    }

    public final Map getParams() {
        return (Map) this.params;
    }

    public ParamsEntry(String name) {
        this.key = name;
    }

    public ParamsEntry() {
        this.key = null;
    }

    public ParamsEntry(Serializable key, Object params) {
        this.key = key;
        this.params = params;
    }

    /**
     * Pairs the ring with a new base.Config over the ring's domain, which is the pairing apply
     * expects.
     */
    public ParamsEntry(poly.Ring ring) {
        this.key = ring;
        this.params = new base.Config(ring.domain, 11);
    }
}
