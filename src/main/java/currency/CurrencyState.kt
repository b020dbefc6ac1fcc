package currency

import android.content.Context
import androidx.lifecycle.ViewModel
import app.model.CurrencyRate
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject

/** The currencies and their rates, read once from the bundled rates file (no network). */
class CurrencyState : ViewModel() {
    val currencyFlow = MutableStateFlow<List<CurrencyRate>?>(null)

    fun load(context: Context) {
        // The rates are read only once per ViewModel. It is activity-scoped, so other fragments of
        // the same activity share it.
        if (currencyFlow.value != null) return
        // The asset is read on the calling thread. The file needs a "rates" object, or
        // JSONException is thrown.
        val json = JSONObject(context.assets.open("currency/rates.json").bufferedReader().use { it.readText() })
        val rates = json.getJSONObject("rates")
        // Each rate is kept as the string given in the file.
        currencyFlow.value = rates.keys().asSequence().map { CurrencyRate(it, rates.getString(it)) }.toList()
    }
}
