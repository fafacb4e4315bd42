package com.galrarix.android

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Sets a font's typeface on the text it covers, both when that text is measured and when it is
 * drawn. A null typeface leaves the text in the view's default font.
 */
class CustomTypefaceSpan(private val typeface: Typeface?) : MetricAffectingSpan() {
    /**
     * Measuring and drawing must use the same typeface, or widths and line breaks won't match the
     * glyphs drawn.
     */
    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.typeface = typeface
    }

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.typeface = typeface
    }
}
