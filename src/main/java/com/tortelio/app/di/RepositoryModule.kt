/*
 * Maps each data repository interface to its implementation class for Dagger, so callers inject
 * the interface and never name the implementation. No code runs here: Dagger generates the wiring
 * and builds each implementation through its injectable constructor, keeping one shared instance
 * per component.
 */
package com.tortelio.app.di

import com.tortelio.app.data.repositories.adsBreak.AdsBreakRepository
import com.tortelio.app.data.repositories.adsBreak.AdsBreakRepositoryImpl
import com.tortelio.app.data.repositories.announcement.AnnouncementRepository
import com.tortelio.app.data.repositories.announcement.AnnouncementRepositoryImpl
import com.tortelio.app.data.repositories.categories.CategoriesRepository
import com.tortelio.app.data.repositories.categories.CategoriesRepositoryImpl
import com.tortelio.app.data.repositories.chat.ChatTokenRepository
import com.tortelio.app.data.repositories.chat.ChatTokenRepositoryImpl
import com.tortelio.app.data.repositories.comments.CommentsRepository
import com.tortelio.app.data.repositories.comments.CommentsRepositoryImpl
import com.tortelio.app.data.repositories.contestants.ContestantsRepository
import com.tortelio.app.data.repositories.contestants.ContestantsRepositoryImpl
import com.tortelio.app.data.repositories.lives.LivesRepository
import com.tortelio.app.data.repositories.lives.LivesRepositoryImpl
import com.tortelio.app.data.repositories.media.MediaRepository
import com.tortelio.app.data.repositories.media.MediaRepositoryImpl
import com.tortelio.app.data.repositories.mediaLikes.MediaLikesRepository
import com.tortelio.app.data.repositories.mediaLikes.MediaLikesRepositoryImpl
import com.tortelio.app.data.repositories.notifications.NotificationsRepository
import com.tortelio.app.data.repositories.notifications.NotificationsRepositoryImpl
import com.tortelio.app.data.repositories.polls.PollsRepository
import com.tortelio.app.data.repositories.polls.PollsRepositoryImpl
import com.tortelio.app.data.repositories.program.ProgramsRepository
import com.tortelio.app.data.repositories.program.ProgramsRepositoryImpl
import com.tortelio.app.data.repositories.rail.RailRepository
import com.tortelio.app.data.repositories.rail.RailRepositoryImpl
import com.tortelio.app.data.repositories.rankingCampaigns.RankingCampaignsRepository
import com.tortelio.app.data.repositories.rankingCampaigns.RankingCampaignsRepositoryImpl
import com.tortelio.app.data.repositories.search.SearchRepository
import com.tortelio.app.data.repositories.search.SearchRepositoryImpl
import com.tortelio.app.data.repositories.settings.SettingsRepository
import com.tortelio.app.data.repositories.settings.SettingsRepositoryImpl
import com.tortelio.app.data.repositories.user.UserRepository
import com.tortelio.app.data.repositories.user.UserRepositoryImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
abstract class RepositoryModule {

    /**
     * The parameter type is the class Dagger constructs, and the return type is the key that
     * callers request. The implementation must be a subtype of the interface, or compilation
     * fails.
     */
    @Binds
    @Singleton
    abstract fun provideAdsBreakRepository(repository: AdsBreakRepositoryImpl): AdsBreakRepository

    /**
     * Switching the implementation behind an interface needs only a new parameter type here; the
     * places that inject the interface stay unchanged.
     */
    @Binds
    @Singleton
    abstract fun provideAnnouncementRepository(
        repository: AnnouncementRepositoryImpl,
    ): AnnouncementRepository

    @Binds
    @Singleton
    abstract fun provideCategoriesRepository(repository: CategoriesRepositoryImpl): CategoriesRepository

    /**
     * Binding the same interface twice in one component is a duplicate-binding compile error, so
     * each interface may appear only once across the modules.
     */
    @Binds
    @Singleton
    abstract fun provideChatTokenRepository(repository: ChatTokenRepositoryImpl): ChatTokenRepository

    @Binds
    @Singleton
    abstract fun provideCommentsRepository(repository: CommentsRepositoryImpl): CommentsRepository

    @Binds
    @Singleton
    abstract fun provideContestantsRepository(repository: ContestantsRepositoryImpl): ContestantsRepository

    @Binds
    @Singleton
    abstract fun provideLivesRepository(repository: LivesRepositoryImpl): LivesRepository

    /**
     * Media likes and media are separate interfaces with separate bindings, so each one gets its
     * own singleton instance.
     */
    @Binds
    @Singleton
    abstract fun provideMediaLikesRepository(repository: MediaLikesRepositoryImpl): MediaLikesRepository

    @Binds
    @Singleton
    abstract fun provideMediaRepository(repository: MediaRepositoryImpl): MediaRepository

    @Binds
    @Singleton
    abstract fun provideNotificationsRepository(
        repository: NotificationsRepositoryImpl,
    ): NotificationsRepository

    /**
     * Being internal only narrows the Kotlin visibility of this declaration; the binding works the
     * same way as the others.
     */
    @Binds
    @Singleton
    internal abstract fun providePollsRepository(repository: PollsRepositoryImpl): PollsRepository

    @Binds
    @Singleton
    abstract fun provideProgramsRepository(repository: ProgramsRepositoryImpl): ProgramsRepository

    @Binds
    @Singleton
    abstract fun provideRailRepository(repository: RailRepositoryImpl): RailRepository

    @Binds
    @Singleton
    abstract fun provideRankingCampaignsRepository(
        repository: RankingCampaignsRepositoryImpl,
    ): RankingCampaignsRepository

    @Binds
    @Singleton
    abstract fun provideSearchRepository(repository: SearchRepositoryImpl): SearchRepository

    @Binds
    @Singleton
    abstract fun provideSettingsRepository(repository: SettingsRepositoryImpl): SettingsRepository

    /**
     * The Singleton scope applies to the interface key. An injection that asks for the
     * implementation class directly gets a separate object, unless that class is scoped itself.
     */
    @Binds
    @Singleton
    abstract fun provideUserRepository(repository: UserRepositoryImpl): UserRepository
}
