package app.discount

import strings.HiddenStrings
import kotlinx.coroutines.runBlocking

fun DiscountStore.saveTax(tax: String) {
    runBlocking {
        prefs.PrefModel.putText(DiscountStore, HiddenStrings.text("BmF4", "XUQHm3GS"), tax)
    }
}
