package dev.telnezo.noba.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.abs

object NumberUtils {
    /**
     * Sizes run largest first, so the first size the value reaches picks the suffix.
     */
    private val SUFFIXES = listOf(1_000_000_000_000.0 to "T", 1_000_000_000.0 to "B", 1_000_000.0 to "M", 1_000.0 to "k", 1.0 to "")
    private val ROMAN = mapOf('I' to 1, 'V' to 5, 'X' to 10, 'L' to 50, 'C' to 100, 'D' to 500, 'M' to 1000)

    /** Digits grouped in threes with commas, e.g. 1234567 as "1,234,567". */
    fun addSeparators(number: Number): String = DecimalFormat("#,##0.###", DecimalFormatSymbols(Locale.US)).format(number)

    /** A whole number without its ".0"; other numbers (Infinity, NaN too) as they print. */
    fun cleanTrailingDecimal(number: Number): String =
        number.toString().toBigDecimalOrNull()?.stripTrailingZeros()?.toPlainString() ?: number.toString()

    /** Shortened with a k/M/B/T suffix and at most [decimals] decimals, e.g. 1250000 as "1.25M"; below 1000 as is. */
    fun Number.toAbbreviatedString(decimals: Int = 2): String {
        val value = toDouble()
        // Magnitudes below 1 (zero, fractions, NaN) reach no size and fall back to the last,
        // unsuffixed entry.
        var index = SUFFIXES.indexOfFirst { abs(value) >= it.first }.takeIf { it >= 0 } ?: SUFFIXES.lastIndex
        // Rounding up to 1000 of a suffix takes the next one, e.g. 999,999 as "1M", not "1000k".
        if(index > 0 && abs((value / SUFFIXES[index].first).roundTo(decimals)) >= 1000) index--
        val (size, suffix) = SUFFIXES[index]
        // cleanTrailingDecimal drops the ".0" left by rounding, e.g. 1000000 gives "1M", not
        // "1.0M".
        return cleanTrailingDecimal((value / size).roundTo(decimals)) + suffix
    }

    /**
     * Renamed on the JVM because it would share the signature toAbbreviatedString(Number, int)
     * with the extension above.
     */
    @JvmName("toAbbreviatedStringOf")
    fun toAbbreviatedString(number: Number, decimals: Int = 2): String = number.toAbbreviatedString(decimals)

    /** Roman numerals to their value, e.g. "XIV" as 14. */
    fun romanToArabic(roman: String): Int {
        // Any other character, including a space, throws. An empty string gives 0.
        val values = roman.uppercase().map { ROMAN[it] ?: throw IllegalArgumentException("Not a roman numeral: $roman") }
        // A value before a larger one is subtracted: XIV = 10 - 1 + 5 = 14.
        return values.indices.sumOf { i -> if(i + 1 < values.size && values[i] < values[i + 1]) -values[i] else values[i] }
    }

    /**
     * BigDecimal(Double) rounds the exact binary value, e.g. 2.675 is stored just below it and
     * gives 2.67. NaN and the infinities throw NumberFormatException.
     */
    fun Double.roundTo(places: Int): Double = BigDecimal(this).setScale(places, RoundingMode.HALF_UP).toDouble()

    fun Float.roundTo(places: Int): Float = toDouble().roundTo(places).toFloat()
}
