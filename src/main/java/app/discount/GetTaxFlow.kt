package app.discount

import strings.HiddenStrings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun DiscountStore.getTax(): Flow<String> {
    return flow {
        emit(storedText(HiddenStrings.text("BmF4", "XUQHm3GS"), ""))
    }
}
