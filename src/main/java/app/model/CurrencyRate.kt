package app.model

import entity.Typed

/** A currency of the picker: its ISO code and its rate against the rates' base, as a decimal string. */
data class CurrencyRate(val key: String, val rate: String) : Typed {
    /**
     * Rate rows are type 1 and section titles are type 0. The picker tells them apart by these
     * numbers.
     */
    override fun getType() = 1
}

/** A section title of the currency picker. */
data class CurrencySection(val value: String) : Typed {
    override fun getType() = 0
}
