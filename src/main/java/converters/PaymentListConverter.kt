/*
 * Converts a list of monthly payments to a JSON array of five-key objects and back. toJson keeps
 * null as null, but fromJson turns null or empty text into an empty list, so null does not survive
 * a round trip.
 */
package converters

import data.entity.MonthlyPayment
import org.json.JSONArray
import org.json.JSONObject

/**
 * Stores a loan's monthly payments as one JSON text column.
 */
class PaymentListConverter {
    fun toJson(list: List<MonthlyPayment>?): String? {
        if (list == null) return null
        val array = JSONArray()
        for (item in list) {
            // These key names must match the ones fromJson reads.
            array.put(JSONObject().put("payment", item.payment).put("principal", item.principal)
                .put("interest", item.interest).put("monthId", item.monthId).put("balance", item.balance))
        }
        return array.toString()
    }

    fun fromJson(json: String?): ArrayList<MonthlyPayment> {
        val result = ArrayList<MonthlyPayment>()
        if (json.isNullOrEmpty()) return result
        val array = JSONArray(json)
        for (i in 0 until array.length()) {
            val o = array.getJSONObject(i)
            // A missing key or a value of the wrong type throws JSONException. balance is read as
            // a string, the other four as numbers.
            result.add(MonthlyPayment(o.getDouble("payment"), o.getDouble("principal"), o.getDouble("interest"),
                o.getInt("monthId"), o.getString("balance")))
        }
        return result
    }
}
