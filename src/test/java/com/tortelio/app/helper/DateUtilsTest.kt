/*
 * Checks DateUtils.formatDateRange and formatDateRangeDetailed on dates offset from now, both past
 * and future, against the app's English strings.
 */
package com.tortelio.app.helper

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes

/** The app's plurals and strings, read through the checked-in R ids that res/values/public.xml pins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DateUtilsTest {
    private val res = ApplicationProvider.getApplicationContext<Application>().resources

    /**
     * A date lying millis before now.
     */
    private fun ago(millis: Long) = Date(System.currentTimeMillis() - millis)

    @Test
    fun rangeNamesOnlyTheLargestUnit() {
        // Nine days and five hours is one week and two days, but only the week is named, and it is
        // not rounded up.
        assertEquals("1 week", DateUtils.formatDateRange(res, ago((9.days + 5.hours).inWholeMilliseconds)))
        // A date in the future gets formatted the same way: 3 hours 1 minute gives "3 hours".
        assertEquals("3 hours", DateUtils.formatDateRange(res, Date(System.currentTimeMillis() + (3.hours + 1.minutes).inWholeMilliseconds)))
    }

    @Test
    fun detailedRangeJoinsTheTwoLargestUnits() {
        // Nine days and thirty minutes gives a week and two days, and the minutes are dropped.
        assertEquals("1 week and 2 days", DateUtils.formatDateRangeDetailed(res, ago((9.days + 30.minutes).inWholeMilliseconds)))
        // With two days, zero hours and ten minutes, only the days are named; the minutes do not
        // move up to fill the second place.
        assertEquals("2 days", DateUtils.formatDateRangeDetailed(res, ago((2.days + 10.minutes).inWholeMilliseconds)))
    }
}
