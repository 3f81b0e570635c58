/*
 * Reports a folder's size in megabytes for display: getDirectorySize sums the file lengths and
 * formatToTwoDecimalPlaces rounds the result.
 */
package com.android.senses.data.util

import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Rounds half up to two decimal places, e.g. 1.005 gives 1.01.
 */
fun Double.formatToTwoDecimalPlaces(): Double {
    // Converting through toString avoids binary-fraction error: new BigDecimal(1.005) is slightly
    // below 1.005 and would round down to 1.0.
    return BigDecimal(this.toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
}

/**
 * Total size in megabytes of every file under [directory], subfolders included, rounded to two
 * decimals. A missing or unreadable folder counts as 0.0.
 */
fun getDirectorySize(directory: File): Double {
    val bytes = directory.walkTopDown().filter { it.isFile }.sumOf { it.length() }
    // For example, 1,572,864 bytes gives 1.5, while 5,000 bytes is about 0.0048 MB and shows as
    // 0.0.
    return (bytes / (1024.0 * 1024.0)).formatToTwoDecimalPlaces()
}
