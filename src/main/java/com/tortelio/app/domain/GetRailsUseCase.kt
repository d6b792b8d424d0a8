/*
 * Fetches the rails for one program from the rail repository, then stores that same list in the
 * repository's rails property before returning it.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.repositories.rail.RailRepository
import com.tortelio.app.models.Rail
import javax.inject.Inject
import kotlin.jvm.JvmInline

class GetRailsUseCase @Inject constructor(
    private val railRepository: RailRepository,
) : IUseCase.Suspended.InputOutput<GetRailsUseCase.Input, List<Rail>> {

    @JvmInline
    value class Input(val programId: String)

    override suspend fun invoke(input: Input) =
        railRepository.getRailsByProgramId(input.programId).also {
            /**
             * Runs only after the fetch returns; if the fetch throws, the stored rails keep their
             * earlier value.
             */
            railRepository.rails = it
        }
}
