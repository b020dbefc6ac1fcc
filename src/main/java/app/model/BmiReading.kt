package app.model

/**
 * One BMI reading as the BMI views pass it: [gender] the gender tag, [age] the age, [weightUnit] the weight
 * unit tag, [weight] the weight, [height] the height (cm or in), [heightUnit] the height unit tag; the
 * calculator fills [categoryKey], [gaugeStart]/[gaugeEnd] (gauge ends), [bmi] (the BMI),
 * [shownHeight] (height as shown) and [weightUnitText] (the weight's unit).
 */
class BmiReading(var kind: Int) {
    /**
     * Every field starts empty or zero, and the outputs stay that way until the calculator fills
     * them.
     */
    var gender = ""
    var age = 0
    var weightUnit = ""
    var weight = 0.0
    var height = 0.0
    var heightUnit = ""
    var categoryKey = ""
    var gaugeStart = 0f
    var gaugeEnd = 0f
    var bmi = 0f
    var shownHeight = 0.0
    var weightUnitText = ""
}
