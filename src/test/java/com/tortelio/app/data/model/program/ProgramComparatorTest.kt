/*
 * Pins down Program.ProgramComparator: ongoing programs before old ones, and within each status
 * the dated program before the undated one.
 */
package com.tortelio.app.data.model.program

import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test

/** The program list's order: within a status the latest date first, and a program without one last. */
class ProgramComparatorTest {
    /**
     * Every program shares a Date(0) creation date, so only status, startsAt and endedAt can
     * decide the order.
     */
    private fun program(id: String, status: Program.Status, startsAt: Date? = null, endedAt: Date? = null) =
        Program(id, id, "t", "a", null, Date(0), startsAt, endedAt, status)

    @Test
    fun aMissingDateSortsLastOnEitherSide() {
        val dated = program("dated", Program.Status.Ongoing, startsAt = Date(1_000))
        val undated = program("undated", Program.Status.Ongoing)
        val ended = program("ended", Program.Status.Old, endedAt = Date(1_000))
        val old = program("old", Program.Status.Old)
        val order = listOf("dated", "undated", "ended", "old")
        // Two input orders, one the reverse of the other, must produce one result, so the order
        // depends only on the programs and not on where they started.
        assertEquals(order, listOf(undated, dated, old, ended).sortedWith(Program.ProgramComparator()).map { it.id })
        assertEquals(order, listOf(old, ended, dated, undated).sortedWith(Program.ProgramComparator()).map { it.id })
    }
}
