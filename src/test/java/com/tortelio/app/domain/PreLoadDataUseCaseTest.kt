/*
 * Builds PreLoadDataUseCase from real repositories, data sources and a ProgramDao over a plain
 * preferences file, seeds programs that each own one rail, runs the preload and reports the stored
 * current program together with the programs of the loaded rails. The three tests cover the order
 * of choice: a stored program kept, otherwise the ongoing one, otherwise the old one. Shared state
 * is reset before and after each test.
 */
package com.tortelio.app.domain

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.tortelio.app.data.dataSources.common.Result
import com.tortelio.app.data.dataSources.documentsDataSources.ProgramsDataSource
import com.tortelio.app.data.dataSources.documentsDataSources.RailsDataSource
import com.tortelio.app.data.database.ProgramDao
import com.tortelio.app.data.model.program.Program
import com.tortelio.app.data.repositories.program.ProgramsRepositoryImpl
import com.tortelio.app.data.repositories.rail.RailRepositoryImpl
import com.tortelio.app.di.CoroutineDispatcherModule
import com.tortelio.app.di.CoroutineScopeModule
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import com.tortelio.app.AppTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The current-program choice at start-up, with the use cases, repositories, data sources and DAO
 * joined as DaggerLookrApplication_HiltComponents_SingletonC joins them (the encrypted preferences
 * file stands as a plain one). The programs collection is the whole list, so each test starts from an empty store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreLoadDataUseCaseTest {
    private val firestore = FirebaseFirestore.getInstance()
    private val io = CoroutineScopeModule.providesIoCoroutineScope(CoroutineDispatcherModule.providesIoDispatcher())
    private val key = UUID.randomUUID().toString().take(8)
    /**
     * Both the repository's ProgramDao and the one read in preload() use this file, so a program
     * stored by one is seen by the other.
     */
    private val prefs = ApplicationProvider.getApplicationContext<Application>()
        .getSharedPreferences("preferences_OHO", Context.MODE_PRIVATE)
    private val programs = ProgramsRepositoryImpl(ProgramsDataSource(io, firestore), ProgramDao(prefs))
    private val rails = RailRepositoryImpl(RailsDataSource(io, firestore))
    /**
     * Arguments are positional, so their order has to follow the constructor's.
     */
    private val preLoad = PreLoadDataUseCase(
        GetCurrentProgramUseCase(programs), SetCurrentProgramUseCase(programs), GetProgramsUseCase(programs),
        GetRailsUseCase(rails), rails, SetProgramsUseCase(programs)
    )

    @Before
    fun emptyStore() = AppTest.resetStandIns()

    @After
    fun clear() {
        AppTest.resetStandIns()
        io.cancel()
    }

    /** A program (its trailer as the media documents hold it) and one rail of its own. */
    private fun program(name: String, status: String, createdAt: Long) {
        // The key suffix keeps these ids apart from those written by other runs.
        val id = "$name-$key"
        val trailer = mapOf(
            "id" to "t-$id", "type" to "long", "title" to "T", "thumbnail" to "t", "media" to "m", "commentsCount" to 0,
            "likesCount" to 0, "publishedAt" to Date(createdAt),
            "actors" to listOf(mapOf("id" to "a", "avatar" to "https://x/a.jpg", "state" to "ongoing", "isGuest" to false))
        )
        // Only createdAt and status differ between the programs a test writes.
        AppTest.write("programs", id, mapOf(
            "id" to id, "name" to name, "thumbnail" to "t", "announcement" to "a", "notificationAnnouncement" to null,
            "createdAt" to Date(createdAt), "status" to status, "trailer" to trailer
        ))
        // Each rail names its program, so the rails loaded show which program the preload settled
        // on.
        AppTest.write("rails", "rail-$id", mapOf(
            "id" to "rail-$id", "contentType" to mapOf("label" to "videos"), "title" to "R", "program" to id,
            "rank" to 1, "visibility" to "All"
        ))
    }

    /** The program the preload settles on, as the DAO gives it back afterwards, and the programs of the rails it loaded. */
    private fun preload(): Pair<String?, List<String>> = runBlocking {
        // A failed preload fails here, before anything is read back.
        assertEquals(Result.Success(Unit), preLoad())
        // A fresh DAO over the same preferences reads what the preload stored, paired with the
        // program ids of the loaded rails.
        ProgramDao(prefs).currentProgram?.id to rails.rails.map { it.program }
    }

    @Test
    fun theStoredProgramIsKept() {
        program("old", "old", 1_000)
        program("live", "ongoing", 2_000)
        // Stores the old program as current before the preload runs, even though an ongoing one
        // exists.
        SetCurrentProgramUseCase(programs)(
            Program("old-$key", "old", "t", "a", null, Date(1_000), status = Program.Status.Old)
        )

        assertEquals("old-$key" to listOf("old-$key"), preload())
    }

    @Test
    fun withoutAStoredProgramTheOngoingOneIsChosenAndStored() {
        program("old", "old", 1_000)
        program("live", "ongoing", 2_000)

        // With nothing stored, the ongoing program wins over the old one, and the DAO holds it
        // afterwards.
        assertEquals("live-$key" to listOf("live-$key"), preload())
    }

    @Test
    fun withoutAnOngoingProgramTheOldOneIsChosen() {
        program("old", "old", 1_000)

        // With only an old program present, the preload still finds a program to choose.
        assertEquals("old-$key" to listOf("old-$key"), preload())
    }
}
