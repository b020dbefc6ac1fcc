package app.model

/** The tip's share card: tip per person, tip, final amount and average per person. */
data class Address(val street: String, val city: String, val zip: String, val country: String)
