package app.discount

import androidx.datastore.preferences.protobuf.j1_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun DiscountStore.getTax(): Flow<String> {
    return flow {
        emit(storedText(j1_2.l("BmF4", "XUQHm3GS"), ""))
    }
}
