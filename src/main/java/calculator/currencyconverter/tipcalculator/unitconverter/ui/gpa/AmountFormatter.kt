package calculator.currencyconverter.tipcalculator.unitconverter.ui.gpa

import app.model.Sample

internal object AmountFormatter : (Sample) -> String {
    /**
     * Only the entry's timestamp is written, so it is what identifies each deleted entry in the
     * result.
     */
    override fun invoke(sample: Sample): String {
        return sample.timestamp.toString()
    }
}
