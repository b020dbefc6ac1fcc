package app.discount

import androidx.datastore.preferences.protobuf.j1_2
import kotlinx.coroutines.runBlocking

fun DiscountStore.saveTax(tax: String) {
    runBlocking {
        l2.d_2.j(DiscountStore, j1_2.l("BmF4", "XUQHm3GS"), tax)
    }
}
