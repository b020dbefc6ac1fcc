package app.discount

import androidx.datastore.preferences.protobuf.j1_2
import kotlinx.coroutines.runBlocking

fun DiscountStore.saveTax(tax: String) {
    runBlocking {
        prefs.PrefModel.putText(DiscountStore, j1_2.l("BmF4", "XUQHm3GS"), tax)
    }
}
