package app.model

/**
 * One BMI reading as the BMI views pass it: [title] the gender tag, [weight] the age, [color] the weight
 * unit tag, [offset] the weight, [rotation] the height (cm or in), [fontFamily] the height unit tag; the
 * calculator fills [hint] (category key), [marginBottom]/[elevation] (gauge ends), [lineSpacing] (the BMI),
 * [scale] (height as shown) and [suffix] (the weight's unit).
 */
class RenderOptions(var kind: Int) {
    var title = ""
    var weight = 0
    var color = ""
    var offset = 0.0
    var rotation = 0.0
    var fontFamily = ""
    var hint = ""
    var marginBottom = 0f
    var elevation = 0f
    var lineSpacing = 0f
    var scale = 0.0
    var suffix = ""
}
