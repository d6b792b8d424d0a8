package com.tortelio.app.data.repositories.events

import android.content.Context
import android.content.Intent
import com.singular.sdk.Singular
import com.singular.sdk.SingularConfig
import com.tortelio.app.domain.GetCurrentUserUseCase
import com.tortelio.app.models.User
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Attribution events through Singular. init starts the SDK with the launching intent (so a
 * Singular link that opened the app is attributed) and the user already signed in, if any.
 */
@Singleton
class SingularEventServiceImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
) : SingularEventService {

    override fun init(intent: Intent) {
        val config = SingularConfig("YOUR_SINGULAR_API_KEY", "YOUR_SINGULAR_SECRET")
            .withSingularLink(intent)
        getCurrentUserUseCase()?.let { config.withCustomUserId(it.id) }
        Singular.init(context, config)
    }

    override suspend fun setCustomer(user: User) {
        Singular.setCustomUserId(user.id)
    }

    override suspend fun unsetCustomer() {
        Singular.unsetCustomUserId()
    }

    override suspend fun onBoardingCompleted() {
        Singular.event("onboarding_completed")
    }

    override suspend fun signin() {
        Singular.event("sign_in")
    }

    override suspend fun launchPlayer() {
        Singular.event("launch_player")
    }
}
