/*
 * Turns Dates into display text: absolute dates through a pattern read from resources, and
 * distances from the current time as localized plural phrases. Each formatter has a Composable
 * overload that reads Resources from the current LocalContext and hands off to the Resources
 * overload, so code outside Compose gets the same result. Both distance formatters compare against
 * LocalDateTime.now() in the system default zone, so the same Date yields different text as time
 * passes.
 */
package com.tortelio.app.helper

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.tortelio.app.R
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.random.Random
import kotlin.time.Duration

object DateUtils {
    fun generateRandomDate(range: Duration): Date {
        val now = LocalDateTime.now()
        // Subtracts a random whole number of seconds in [0, range) from now; Random.nextLong
        // throws if range is shorter than one second.
        val past = now.minus(Random.nextLong(range.inWholeSeconds), ChronoUnit.SECONDS)
        val date = Date.from(
            past.atZone(ZoneId.systemDefault()).toInstant()
        )
        return date
    }

    @Composable
    fun formatDate(date: Date, format: DateFormat): String {
        val res = LocalContext.current.resources
        return formatDate(res, date, format)
    }
    fun formatDate(res: Resources, date: Date, format: DateFormat): String {
        // A new SimpleDateFormat is built on each call, using the pattern from the DateFormat's
        // string resource and the default locale.
        val sdf = SimpleDateFormat(res.getString(format.resId), Locale.getDefault())
        sdf.timeZone = TimeZone.getDefault()
        return sdf.format(date)
    }

    @Composable
    fun formatDateRange(date: Date): String {
        val res = LocalContext.current.resources
        return formatDateRange(res, date)
    }
    fun formatDateRange(res: Resources, date: Date): String {
        val givenTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(date.time), ZoneId.systemDefault())

        val now = LocalDateTime.now()
        // Puts the two instants in order so every count below is non-negative whether the date
        // lies ahead or behind; the text does not say which.
        val past = if (givenTime < now) givenTime else now
        val future = if (givenTime < now) now else givenTime
        // Each unit counts the whole span, not a remainder: 10 days gives weeks 1, days 10, hours
        // 240, and only the largest nonzero one is used.
        val weeksUntil = ChronoUnit.WEEKS.between(past, future).toInt()
        val daysUntil = ChronoUnit.DAYS.between(past, future).toInt()
        val hoursUntil = ChronoUnit.HOURS.between(past, future).toInt()
        val minutesUntil = ChronoUnit.MINUTES.between(past, future).toInt()
        val secondsUntil = ChronoUnit.SECONDS.between(past, future).toInt()

        // Uses the largest unit whose count is above zero, e.g. 3 days 5 hours gives the days
        // plural with 3; anything under a minute, including zero, falls to seconds.
        val text = when {
            weeksUntil > 0 -> res.getQuantityString(R.plurals.weeks, weeksUntil, weeksUntil)
            daysUntil > 0 -> res.getQuantityString(R.plurals.days, daysUntil, daysUntil)
            hoursUntil > 0 -> res.getQuantityString(R.plurals.hours, hoursUntil, hoursUntil)
            minutesUntil > 0 -> res.getQuantityString(R.plurals.minutes, minutesUntil, minutesUntil)
            else -> res.getQuantityString(R.plurals.seconds, secondsUntil, secondsUntil)
        }

        return text
    }

    @Composable
    fun formatDateRangeDetailed(date: Date): String {
        val res = LocalContext.current.resources
        return formatDateRangeDetailed(res, date)
    }
    fun formatDateRangeDetailed(res: Resources, date: Date): String {
        val givenTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(date.time), ZoneId.systemDefault())

        val now = LocalDateTime.now()
        // Here past holds the later instant and future the earlier one, the reverse of
        // formatDateRange; the breakdown below counts up from the earlier instant.
        val past = if (givenTime < now) now else givenTime
        val future = LocalDateTime.from(if (givenTime < now) givenTime else now)
        val yearsUntil = future.until(past, ChronoUnit.YEARS)
        // Each unit is measured after adding the larger units already counted, so the values are
        // remainders: 1 year 2 months 3 days yields years 1, months 2, weeks 0, days 3.
        val monthsUntil = future.plusYears(yearsUntil).until(past, ChronoUnit.MONTHS)
        val weeksUntil = future.plusYears(yearsUntil).plusMonths(monthsUntil).until(past, ChronoUnit.WEEKS)
        val daysUntil = future.plusYears(yearsUntil).plusMonths(monthsUntil).plusWeeks(weeksUntil).until(past, ChronoUnit.DAYS)
        val hoursUntil = future.plusYears(yearsUntil).plusMonths(monthsUntil).plusWeeks(weeksUntil).plusDays(daysUntil).until(past, ChronoUnit.HOURS)
        val minutesUntil = future.plusYears(yearsUntil).plusMonths(monthsUntil).plusWeeks(weeksUntil).plusDays(daysUntil).plusHours(hoursUntil).until(past, ChronoUnit.MINUTES)
        val secondsUntil = future.plusYears(yearsUntil).plusMonths(monthsUntil).plusWeeks(weeksUntil).plusDays(daysUntil).plusHours(hoursUntil).plusMinutes(minutesUntil).until(past, ChronoUnit.SECONDS)

        // Shows the largest nonzero unit plus the next smaller one, e.g. 2 weeks 3 days gives both
        // phrases, while 2 weeks 0 days gives the weeks phrase alone.
        val text = when {
            yearsUntil > 0 -> formatTemporal(res, R.plurals.years, yearsUntil.toInt(), R.plurals.months, monthsUntil.toInt())
            monthsUntil > 0 -> formatTemporal(res, R.plurals.months, monthsUntil.toInt(), R.plurals.weeks, weeksUntil.toInt())
            weeksUntil > 0 -> formatTemporal(res, R.plurals.weeks, weeksUntil.toInt(), R.plurals.days, daysUntil.toInt())
            daysUntil > 0 -> formatTemporal(res, R.plurals.days, daysUntil.toInt(), R.plurals.hours, hoursUntil.toInt())
            hoursUntil > 0 -> formatTemporal(res, R.plurals.hours, hoursUntil.toInt(), R.plurals.minutes, minutesUntil.toInt())
            minutesUntil > 0 -> formatTemporal(res, R.plurals.minutes, minutesUntil.toInt(), R.plurals.seconds, secondsUntil.toInt())
            else -> res.getQuantityString(R.plurals.seconds, secondsUntil.toInt(), secondsUntil)
        }

        return text
    }

    /**
     * Fills the R.string.and format with both quantity phrases when the second count is positive;
     * otherwise only the first phrase is returned.
     */
    private fun formatTemporal(
        res: Resources,
        unit1: Int,
        duration1: Int,
        unit2: Int,
        duration2: Int
    ) = when {
        duration2 > 0 -> String.format(
            res.getString(R.string.and),
            res.getQuantityString(unit1, duration1, duration1),
            res.getQuantityString(unit2, duration2, duration2)
        )
        else -> res.getQuantityString(unit1, duration1, duration1)
    }
}
