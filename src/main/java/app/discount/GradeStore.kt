package app.discount

import app.model.Sample
import com.chibatching.kotpref.KotprefModel
import org.json.JSONArray

/** The GPA tab's courses. */
object GradeStore : KotprefModel() {
    private var courses by stringPref("[]")

    fun save(samples: List<Sample>) {
        courses = JSONArray().apply { samples.forEach { put(it.toJson()) } }.toString()
    }

    fun load(): MutableList<Sample> {
        val array = JSONArray(courses)
        return MutableList(array.length()) { Sample.fromJson(array.getJSONObject(it)) }
    }
}
