/*
 * Joins up to size stack frames from offset, separated by single spaces. For example, offset 1 and
 * size 5 on 4 frames gives frames 1 to 3.
 */
package com.bytedance.bdp

internal fun Throwable.formatStackTrace(offset: Int, size: Int): String {
    val stackTraces = stackTrace
    val builder = StringBuilder()
    val rightIndex = Math.min(offset + size, stackTraces.size)
    for (index in offset until rightIndex) {
        builder.append(stackTraces[index])
        if (index < rightIndex - 1) {
            builder.append(" ")
        }
    }

    return builder.toString()
}
