/*
 * A Label is a key value whose equality and hash depend on all three fields: index, text and rex.
 */
package calculator.keys

class Label(val index: Int, val text: String, val rex: String) {

    override fun hashCode(): Int {
        // Int arithmetic wraps on overflow. For zeroKey, "0".hashCode() is 48, giving 48 + (48 +
        // 0) * 31 = 1536.
        return rex.hashCode() + (text.hashCode() + index * 31) * 31
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || this.javaClass != o.javaClass) return false
        val labelBean = o as Label
        return (this.index == labelBean.index) && (this.text == labelBean.text) && (this.rex == labelBean.rex)
    }

    override fun toString(): String {
        return "Label(index=$index, text=$text, rex=$rex)"
    }
}
