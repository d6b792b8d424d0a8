/*
 * Returns the rail repository's rails property directly, without suspending, so callers get the
 * list it holds at that moment.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.repositories.rail.RailRepository
import com.tortelio.app.models.Rail

import javax.inject.Inject

class GetCacheRailsUseCase @Inject constructor(
    private val railRepository: RailRepository
): IUseCase.Output<List<Rail>> {
    override fun invoke(): List<Rail> {
        return railRepository.rails
    }
}
