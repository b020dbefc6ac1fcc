/*
 * Stores the course list as one JSON array string in a Kotpref preference, written with
 * Course.toJson and read back with Course.fromJson.
 */
package app.discount

import app.model.Course
import com.chibatching.kotpref.KotprefModel
import org.json.JSONArray

/** The GPA tab's courses. */
object GradeStore : KotprefModel() {
    private var courses by stringPref("[]")

    fun save(list: List<Course>) {
        // Each save replaces the whole stored list, keeping the list's order.
        courses = JSONArray().apply { list.forEach { put(it.toJson()) } }.toString()
    }

    fun load(): MutableList<Course> {
        // Nothing saved reads as "[]" and so loads an empty list; stored text that is not a JSON
        // array makes JSONArray throw.
        val array = JSONArray(courses)
        return MutableList(array.length()) { Course.fromJson(array.getJSONObject(it)) }
    }
}
