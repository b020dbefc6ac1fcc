package app.model

import org.json.JSONObject

/** A GPA course: its name, credit and letter grade; [timestamp] is its id, [active] its selection. */
class Course(var name: String, var credit: Double, var grade: String, val timestamp: Long = System.nanoTime(), var active: Boolean = false) {
    /** The grade's points on the 4.0 scale. */
    val points: Double
        get() = GRADE_POINTS[grade] ?: 0.0

    /**
     * The keys must match the ones fromJson reads.
     */
    fun toJson(): JSONObject = JSONObject().put("name", name).put("credit", credit).put("grade", grade)
        .put("timestamp", timestamp).put("active", active)

    companion object {
        // Insertion order is kept. Grades missing from this map earn 0.0 points, the same as F.
        val GRADE_POINTS = linkedMapOf("A+" to 4.0, "A" to 4.0, "A-" to 3.7, "B+" to 3.3, "B" to 3.0, "B-" to 2.7,
            "C+" to 2.3, "C" to 2.0, "C-" to 1.7, "D+" to 1.3, "D" to 1.0, "F" to 0.0)

        // JSON without "active" loads as false. A missing name, credit, grade or timestamp throws
        // JSONException.
        fun fromJson(json: JSONObject) = Course(json.getString("name"), json.getDouble("credit"), json.getString("grade"),
            json.getLong("timestamp"), json.optBoolean("active"))

        /** The credit-weighted mean of the courses' grade points; 0 without credits. */
        fun gpa(courses: List<Course>): Double {
            val credits = courses.sumOf { it.credit }
            // For example, 3 credits of A (4.0) and 1 credit of C (2.0) give (12 + 2) / 4 = 3.5.
            return if (credits == 0.0) 0.0 else courses.sumOf { it.credit * it.points } / credits
        }
    }
}
