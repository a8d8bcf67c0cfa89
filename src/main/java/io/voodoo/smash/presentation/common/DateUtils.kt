package io.voodoo.smash.presentation.common

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Parses the server's ISO-8601 dates, with or without milliseconds.
 */
class DateUtils {
    companion object {
        /**
         * Tried in order, with milliseconds first. XXX accepts Z or an offset such as +02:00.
         */
        private val PATTERNS = listOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX")

        /** Null when the date is null or matches no pattern. */
        fun parse(date: String?): Date? {
            if (date == null) return null
            for (pattern in PATTERNS) {
                try {
                    // A new formatter on each call, because SimpleDateFormat is not thread-safe.
                    return SimpleDateFormat(pattern, Locale.US).parse(date)
                } catch (e: ParseException) {
                }
            }
            return null
        }
    }
}
