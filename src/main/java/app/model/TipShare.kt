package app.model

/** The tip's share card: tip per person, tip, final amount and average per person. */
data class TipShare(val tipPerPerson: String, val tipAmount: String, val finalAmount: String, val averagePerPerson: String)
