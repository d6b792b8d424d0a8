/*
 * Wires the app's object graph for Hilt. A builder creates one SingletonCImpl that holds the
 * application-wide providers. From it, nested components are built on demand in a fixed hierarchy
 * (retained activity, activity, fragment, views, view models, services), and each one keeps
 * references to all its ancestors. Every component resolves a dependency through a
 * SwitchingProvider whose integer id selects one constructor call in a switch. DoubleCheck wraps
 * the ids that must give one shared instance, while unwrapped ids and plain helper methods build a
 * new object per request. View models are looked up by class-name keys: sixteen through a map of
 * providers, and four that need runtime arguments through a map of assisted factories.
 */
package com.tortelio.app;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.media3.datasource.cache.SimpleCache;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.tortelio.app.data.dataSources.documentsDataSources.ActorsDataSource;
import com.tortelio.app.data.dataSources.documentsDataSources.AdsBreakDataSource;
import com.tortelio.app.data.dataSources.documentsDataSources.AnnouncementsDataSource;
import com.tortelio.app.data.dataSources.documentsDataSources.CategoriesDataSource;
import com.tortelio.app.data.dataSources.documentsDataSources.FollowsDataSource;
import com.tortelio.app.data.dataSources.documentsDataSources.LikedMediaDataSource;
import com.tortelio.app.data.dataSources.documentsDataSources.LivesDataSource;
import com.tortelio.app.data.dataSources.documentsDataSources.MediaDataSource;
import com.tortelio.app.data.dataSources.documentsDataSources.MediaLikesDataSource;
import com.tortelio.app.data.dataSources.documentsDataSources.PollVotesDataSource;
import com.tortelio.app.data.dataSources.documentsDataSources.PollsDataSource;
import com.tortelio.app.data.dataSources.documentsDataSources.ProgramsDataSource;
import com.tortelio.app.data.dataSources.documentsDataSources.RailsDataSource;
import com.tortelio.app.data.dataSources.documentsDataSources.RankingCampaignsDataSource;
import com.tortelio.app.data.dataSources.documentsDataSources.UsersDataSource;
import com.tortelio.app.data.dataSources.idsDataSources.LikedMediaIdsDataSource;
import com.tortelio.app.data.database.ProgramDao;
import com.tortelio.app.data.database.SettingDao;
import com.tortelio.app.data.database.UserDao;
import com.tortelio.app.data.repositories.adsBreak.AdsBreakRepository;
import com.tortelio.app.data.repositories.adsBreak.AdsBreakRepositoryImpl;
import com.tortelio.app.data.repositories.analytics.CustomerTrackingServiceImpl;
import com.tortelio.app.data.repositories.analytics.MediaTrackerServiceImpl;
import com.tortelio.app.data.repositories.announcement.AnnouncementRepository;
import com.tortelio.app.data.repositories.announcement.AnnouncementRepositoryImpl;
import com.tortelio.app.data.repositories.auth.AuthRepository;
import com.tortelio.app.data.repositories.auth.AuthRepositoryImp;
import com.tortelio.app.data.repositories.categories.CategoriesRepositoryImpl;
import com.tortelio.app.data.repositories.chat.ChatTokenRepository;
import com.tortelio.app.data.repositories.chat.ChatTokenRepositoryImpl;
import com.tortelio.app.data.repositories.contestants.ContestantsRepository;
import com.tortelio.app.data.repositories.contestants.ContestantsRepositoryImpl;
import com.tortelio.app.data.repositories.events.AmplitudeServiceImpl;
import com.tortelio.app.data.repositories.events.SingularEventServiceImpl;
import com.tortelio.app.data.repositories.functions.FunctionsService;
import com.tortelio.app.data.repositories.functions.FunctionsServiceImpl;
import com.tortelio.app.data.repositories.lives.LivesRepository;
import com.tortelio.app.data.repositories.lives.LivesRepositoryImpl;
import com.tortelio.app.data.repositories.media.MediaRepositoryImpl;
import com.tortelio.app.data.repositories.polls.PollsRepositoryImpl;
import com.tortelio.app.data.repositories.program.ProgramsRepositoryImpl;
import com.tortelio.app.data.repositories.rail.RailRepositoryImpl;
import com.tortelio.app.data.repositories.rankingCampaigns.RankingCampaignsRepositoryImpl;
import com.tortelio.app.data.repositories.remoteconfig.RemoteConfig;
import com.tortelio.app.data.repositories.search.SearchRepositoryImpl;
import com.tortelio.app.data.repositories.settings.SettingsRepositoryImpl;
import com.tortelio.app.data.repositories.user.UserRepository;
import com.tortelio.app.data.repositories.user.UserRepositoryImpl;
import com.tortelio.app.di.ChatModule;
import com.tortelio.app.di.ChatModule_ProvideStreamChatClientFactory;
import com.tortelio.app.di.ChatModule_ProvideStreamOfflinePluginFactoryFactory;
import com.tortelio.app.di.ChatModule_ProvideStreamStatePluginFactoryFactory;
import com.tortelio.app.di.CoroutineDispatcherModule_ProvidesDefaultDispatcherFactory;
import com.tortelio.app.di.CoroutineDispatcherModule_ProvidesIoDispatcherFactory;
import com.tortelio.app.di.CoroutineScopeModule_ProvidesDefaultCoroutineScopeFactory;
import com.tortelio.app.di.CoroutineScopeModule_ProvidesIoCoroutineScopeFactory;
import com.tortelio.app.di.DatabaseModule;
import com.tortelio.app.di.DatabaseModule_ProvideSharedPreferenceFactory;
import com.tortelio.app.di.FirebaseModule;
import com.tortelio.app.di.FirebaseModule_ProvideFirebaseAuthFactory;
import com.tortelio.app.di.FirebaseModule_ProvideFirebaseFirestoreFactory;
import com.tortelio.app.di.FirebaseModule_ProvideFirebaseStorageFactory;
import com.tortelio.app.di.UtilsModule_ProvideExoPlayerCacheFactory;
import com.tortelio.app.domain.CheckEmailUseCase;
import com.tortelio.app.domain.CreateUserUseCase;
import com.tortelio.app.domain.DeleteUserUseCase;
import com.tortelio.app.domain.GetActiveLiveUseCase;
import com.tortelio.app.domain.GetActorByIdUseCase;
import com.tortelio.app.domain.GetActorsUseCase;
import com.tortelio.app.domain.GetAdsBreakUseCase;
import com.tortelio.app.domain.GetAnnouncementsUseCase;
import com.tortelio.app.domain.GetCacheRailsUseCase;
import com.tortelio.app.domain.GetCategorieByIdUseCase;
import com.tortelio.app.domain.GetCategoriesUseCase;
import com.tortelio.app.domain.GetChatTokenUseCase;
import com.tortelio.app.domain.GetCurrentProgramUseCase;
import com.tortelio.app.domain.GetCurrentRankingCampaignUseCase;
import com.tortelio.app.domain.GetCurrentUserUseCase;
import com.tortelio.app.domain.GetIsAppFirstLaunchUseCase;
import com.tortelio.app.domain.GetLiveUseCase;
import com.tortelio.app.domain.GetMediaUseCase;
import com.tortelio.app.domain.GetPollFlowUseCase;
import com.tortelio.app.domain.GetPollUseCase;
import com.tortelio.app.domain.GetPollsUseCase;
import com.tortelio.app.domain.GetProgramUseCase;
import com.tortelio.app.domain.GetProgramsUseCase;
import com.tortelio.app.domain.GetRailsUseCase;
import com.tortelio.app.domain.GetRemoteConfigValuesUseCase;
import com.tortelio.app.domain.GetReplayMidrollUseCase;
import com.tortelio.app.domain.GetSelectedLiveUseCase;
import com.tortelio.app.domain.GetSkipAdBufferingEventUseCase;
import com.tortelio.app.domain.GetUserUseCase;
import com.tortelio.app.domain.GetVoteTimerUseCase;
import com.tortelio.app.domain.LivesFlowUseCase;
import com.tortelio.app.domain.PreLoadDataUseCase;
import com.tortelio.app.domain.ResetPasswordUseCase;
import com.tortelio.app.domain.SearchMediasUseCase;
import com.tortelio.app.domain.SendPollChoiceUseCase;
import com.tortelio.app.domain.SetCurrentProgramUseCase;
import com.tortelio.app.domain.SetIsAppFirstLaunchUseCase;
import com.tortelio.app.domain.SetProgramsUseCase;
import com.tortelio.app.domain.SetSelectedLiveUseCase;
import com.tortelio.app.domain.SetVoteTimerUseCase;
import com.tortelio.app.domain.SignInUseCase;
import com.tortelio.app.domain.SignOutUseCase;
import com.tortelio.app.domain.SilentAuthUseCase;
import com.tortelio.app.domain.UpdateUserEmailUseCase;
import com.tortelio.app.domain.UpdateUserUseCase;
import com.tortelio.app.domain.UploadAvatarUseCase;
import com.tortelio.app.domain.UserFlowUseCase;
import com.tortelio.app.domain.VoteRankingCampaignUseCase;
import com.tortelio.app.ui.OHOAppViewModel;
import com.tortelio.app.ui.OHOAppViewModel_HiltModules_KeyModule_ProvideFactory;
import com.tortelio.app.ui.components.bottombar.BottomBarViewModel;
import com.tortelio.app.ui.components.bottombar.BottomBarViewModel_HiltModules_KeyModule_ProvideFactory;
import com.tortelio.app.ui.components.chat.ChatViewModel;
import com.tortelio.app.ui.components.chat.ChatViewModel_HiltModules_KeyModule_ProvideFactory;
import com.tortelio.app.ui.feature.activities.ActivitiesViewModel;
import com.tortelio.app.ui.feature.activities.ActivitiesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.tortelio.app.ui.feature.actor.ActorViewModel;
import com.tortelio.app.ui.feature.actor.ActorViewModel_HiltModules_KeyModule_ProvideFactory;
import com.tortelio.app.ui.feature.category.CategoryViewModel;
import com.tortelio.app.ui.feature.category.CategoryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.tortelio.app.ui.feature.connection.ConnectionViewModel;
import com.tortelio.app.ui.feature.connection.ConnectionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.tortelio.app.ui.feature.home.HomeViewModel;
import com.tortelio.app.ui.feature.home.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.tortelio.app.ui.feature.live.LivePollViewModel;
import com.tortelio.app.ui.feature.live.LivePollViewModel_HiltModules_KeyModule_ProvideFactory;
import com.tortelio.app.ui.feature.live.LiveViewModel;
import com.tortelio.app.ui.feature.live.LiveViewModel_HiltModules_KeyModule_ProvideFactory;
import com.tortelio.app.ui.feature.live.pollProgress.PollProgressViewModel;
import com.tortelio.app.ui.feature.live.pollProgress.PollProgressViewModel_HiltModules_KeyModule_ProvideFactory;
import com.tortelio.app.ui.feature.loading.LoadingViewModel;
import com.tortelio.app.ui.feature.loading.LoadingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.tortelio.app.ui.feature.notification.NotificationViewModel;
import com.tortelio.app.ui.feature.notification.NotificationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.tortelio.app.ui.feature.onboarding.OnBoardingViewModel;
import com.tortelio.app.ui.feature.onboarding.OnBoardingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.tortelio.app.ui.feature.profile.ProfileViewModel;
import com.tortelio.app.ui.feature.profile.ProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import com.tortelio.app.ui.feature.program.ProgramSelectionViewModel;
import com.tortelio.app.ui.feature.program.ProgramSelectionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.tortelio.app.ui.feature.ranking.RankingViewModel;
import com.tortelio.app.ui.feature.ranking.RankingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.tortelio.app.ui.feature.replay.ReplayViewModel;
import com.tortelio.app.ui.feature.replay.ReplayViewModel_HiltModules_KeyModule_ProvideFactory;
import com.tortelio.app.ui.feature.search.SearchViewModel;
import com.tortelio.app.ui.feature.search.SearchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.tortelio.app.ui.feature.trailer.TrailerVideoPlayerViewModel;
import com.tortelio.app.ui.feature.trailer.TrailerVideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.tortelio.app.ui.navigation.Screen;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import io.getstream.chat.android.client.ChatClient;
import io.getstream.chat.android.offline.plugin.factory.StreamOfflinePluginFactory;
import io.getstream.chat.android.state.plugin.factory.StreamStatePluginFactory;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Root of the component tree, reached only through builder(). The warnings are suppressed because
 * the body relies on raw Provider casts and unchecked generic returns from
 * SwitchingProvider.get(), which the Java type system cannot verify.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerLookrApplication_HiltComponents_SingletonC {
  // The private constructor means this outer class is never instantiated; it only namespaces the
  // builder and the component implementations below.
  private DaggerLookrApplication_HiltComponents_SingletonC() {
  }

  // Each call returns a fresh Builder, so two calls followed by build() give two independent
  // singleton graphs that share no cached instances.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the four modules the singleton component needs. The application context module is the
  // only mandatory one; the others fall back to no-arg instances in build().
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private ChatModule chatModule;

    private DatabaseModule databaseModule;

    private FirebaseModule firebaseModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null argument, so the field is
     * never set to null explicitly and build() can treat null as "never called".
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * The chat, database and Firebase setters are optional overrides; calling one replaces the
     * default that build() would otherwise create. A later call to the same setter overwrites the
     * earlier module.
     */
    public Builder chatModule(ChatModule chatModule) {
      this.chatModule = Preconditions.checkNotNull(chatModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder firebaseModule(FirebaseModule firebaseModule) {
      this.firebaseModule = Preconditions.checkNotNull(firebaseModule);
      return this;
    }

    /**
     * Produces the singleton component. Every provider inside it is created during construction
     * but builds nothing until first asked.
     */
    public LookrApplication_HiltComponents.SingletonC build() {
      // Throws IllegalStateException when applicationContextModule was never set, because the
      // SharedPreferences, media cache, chat and tracking bindings all need the application
      // context, and there is no default for it.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // The three null checks fill in default modules, so a caller that sets only the application
      // context module still gets a complete graph.
      if (chatModule == null) {
        this.chatModule = new ChatModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (firebaseModule == null) {
        this.firebaseModule = new FirebaseModule();
      }
      // The argument order here (context, chat, database, Firebase) must match the SingletonCImpl
      // constructor, which stores each module in its own field for the SwitchingProvider switch to
      // use.
      return new SingletonCImpl(applicationContextModule, chatModule, databaseModule, firebaseModule);
    }
  }

  // Builds one retained-activity component per call. It needs the SavedStateHandleHolder before
  // build() and always hangs under the singleton it was created with.
  private static final class ActivityRetainedCBuilder implements LookrApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public LookrApplication_HiltComponents.ActivityRetainedC build() {
      // Fails with IllegalStateException if savedStateHandleHolder() was not called first; the
      // holder is a required bound instance for this scope.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Builds an activity component. It carries both ancestors so that the activity can reach
  // singleton bindings and create view-model components tied to the same retained component.
  private static final class ActivityCBuilder implements LookrApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public LookrApplication_HiltComponents.ActivityC build() {
      // The Activity instance is required; without it, build() throws instead of creating a
      // component with no bound activity.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Builds a fragment component below a given activity. It is reached from
  // ActivityCImpl.fragmentComponentBuilder(), which passes in that activity component together
  // with its ancestors.
  private static final class FragmentCBuilder implements LookrApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public LookrApplication_HiltComponents.FragmentC build() {
      // A Fragment must be bound before building; the fragment itself is passed into
      // FragmentCImpl, which keeps only the ancestor references.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Builds the component for a View attached to a fragment. It keeps the full chain of singleton,
  // retained, activity and fragment components so the new component can reach any ancestor.
  private static final class ViewWithFragmentCBuilder implements LookrApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public LookrApplication_HiltComponents.ViewWithFragmentC build() {
      // Requires the View to be set; otherwise build() throws IllegalStateException.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Builds the component for a View that belongs directly to an activity, with no fragment in
  // between. That is why it takes one ancestor fewer than ViewWithFragmentCBuilder.
  private static final class ViewCBuilder implements LookrApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public LookrApplication_HiltComponents.ViewC build() {
      // As with the other builders, a missing View fails here rather than producing a half-bound
      // component.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Builds one ViewModelCImpl per view model creation. It hangs from the retained-activity
  // component, not from the activity, so its bindings follow the retained scope rather than a
  // single activity instance.
  private static final class ViewModelCBuilder implements LookrApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public LookrApplication_HiltComponents.ViewModelC build() {
      // Both the SavedStateHandle and the ViewModelLifecycle must be supplied. The first missing
      // one, checked in this order, is reported through IllegalStateException.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Builds a service component directly under the singleton. Services skip the activity levels
  // entirely.
  private static final class ServiceCBuilder implements LookrApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public LookrApplication_HiltComponents.ServiceC build() {
      // Requires the Service instance before building.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Component for a view inside a fragment. It declares no bindings of its own and only stores its
  // ancestors.
  private static final class ViewWithFragmentCImpl extends LookrApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Self-reference kept so that code in this class can pass the component as an argument in the
     * same way as the ancestor fields; it is the same object as this.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Component for a fragment. It adds no bindings of its own: view-model lookup is delegated to
  // the owning activity, and it can create view-with-fragment components.
  private static final class FragmentCImpl extends LookrApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Returns the activity's factory, so every fragment of an activity resolves view models
     * against the same key set and the same retained component as the activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Each call creates a new builder bound to this fragment and its ancestors; the resulting
     * component is not cached here.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder(
        ) {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  // Component for a view owned directly by an activity; it stores its ancestors and declares
  // nothing else.
  private static final class ViewCImpl extends LookrApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Activity-level component. It performs field injection for the two activities shown, exposes
  // the view-model key set and factories, and creates fragment and view components.
  private static final class ActivityCImpl extends LookrApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Public entry point that member injection calls for DeepLinkActivity; the work is done in
     * injectDeepLinkActivity2, which sets each field in turn.
     */
    @Override
    public void injectDeepLinkActivity(DeepLinkActivity deepLinkActivity) {
      injectDeepLinkActivity2(deepLinkActivity);
    }

    /**
     * Same two-step pattern for OHOActivity: the override delegates to the private method that
     * sets the fields.
     */
    @Override
    public void injectOHOActivity(OHOActivity oHOActivity) {
      injectOHOActivity2(oHOActivity);
    }

    /**
     * Combines the view-model key set with a fresh ViewModelCBuilder. The resulting factory can
     * only create view models whose class name is in getViewModelKeys(), and each creation builds
     * its own ViewModelCImpl.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * The twenty keys are the union of the two maps in ViewModelCImpl: sixteen plain providers
     * plus four assisted factories (chat, connection, live, replay). A view model that is added to
     * one of those maps must also be added here. ImmutableSet rejects nothing on duplicates; it
     * keeps one copy.
     */
    @Override
    public Set<String> getViewModelKeys() {
      return ImmutableSet.<String>of(ActivitiesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ActorViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BottomBarViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CategoryViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ChatViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ConnectionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LivePollViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LiveViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LoadingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NotificationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OHOAppViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OnBoardingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PollProgressViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProgramSelectionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RankingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ReplayViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TrailerVideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    /**
     * Same builder shape as the one passed to the factory above; each call creates a separate
     * builder bound to this retained component.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // The fragment builder receives this activity component, so fragments created through it
      // share this activity's singleton and retained ancestors.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Sets three fields on the activity. The auth and user repositories are singleton-cached
     * interface bindings and the scope is the shared IO coroutine scope, so every DeepLinkActivity
     * receives the same instances.
     */
    private DeepLinkActivity injectDeepLinkActivity2(DeepLinkActivity instance) {
      DeepLinkActivity_MembersInjector.injectAuthRepository(instance, singletonCImpl.provideAuthServiceProvider.get());
      DeepLinkActivity_MembersInjector.injectUserRepository(instance, singletonCImpl.provideUserRepositoryProvider.get());
      DeepLinkActivity_MembersInjector.injectCoroutineScope(instance, singletonCImpl.providesIoCoroutineScopeProvider.get());
      return instance;
    }

    /**
     * Gives the activity the shared media cache (id 14) and the shared SingularEventServiceImpl
     * (id 15); both are DoubleCheck-wrapped, so repeated activity creations reuse one cache and
     * one service.
     */
    private OHOActivity injectOHOActivity2(OHOActivity instance) {
      OHOActivity_MembersInjector.injectMediaCache(instance, singletonCImpl.provideExoPlayerCacheProvider.get());
      OHOActivity_MembersInjector.injectSingularEventService(instance, singletonCImpl.singularEventServiceImplProvider.get());
      return instance;
    }
  }

  // Component created for each view-model instantiation. Its use-case helper methods build new
  // use-case objects on every call, backed by repositories held in the singleton. Its providers
  // turn class-name keys into view models or factories.
  private static final class ViewModelCImpl extends LookrApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * The sixteen plain view-model providers are unscoped SwitchingProviders, so each get() builds
     * a new view model with new use cases.
     */
    private Provider<ActivitiesViewModel> activitiesViewModelProvider;

    private Provider<ActorViewModel> actorViewModelProvider;

    private Provider<BottomBarViewModel> bottomBarViewModelProvider;

    private Provider<CategoryViewModel> categoryViewModelProvider;

    /**
     * The four factory providers are wrapped in SingleCheck in initialize(), so within one
     * ViewModelCImpl each factory object is created at most once and then reused.
     */
    private Provider<ChatViewModel.Factory> chatViewModelFactoryProvider;

    private Provider<ConnectionViewModel.Factory> connectionViewModelFactoryProvider;

    private Provider<LiveViewModel.Factory> liveViewModelFactoryProvider;

    private Provider<ReplayViewModel.Factory> replayViewModelFactoryProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<LivePollViewModel> livePollViewModelProvider;

    private Provider<LoadingViewModel> loadingViewModelProvider;

    private Provider<NotificationViewModel> notificationViewModelProvider;

    private Provider<OHOAppViewModel> oHOAppViewModelProvider;

    private Provider<OnBoardingViewModel> onBoardingViewModelProvider;

    private Provider<PollProgressViewModel> pollProgressViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<ProgramSelectionViewModel> programSelectionViewModelProvider;

    private Provider<RankingViewModel> rankingViewModelProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<TrailerVideoPlayerViewModel> trailerVideoPlayerViewModelProvider;

    /**
     * Fields are filled in initialize() after the ancestor references are assigned. The
     * SavedStateHandle and lifecycle parameters are forwarded there rather than stored.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Each helper below returns a new use case on every call, so two view models, or two arguments
     * of one constructor, never share a use-case instance. The repositories inside them come from
     * the singleton's cached providers and are shared.
     */
    private GetAnnouncementsUseCase getAnnouncementsUseCase() {
      return new GetAnnouncementsUseCase(singletonCImpl.programsRepositoryImplProvider.get(), singletonCImpl.provideAnnouncementRepositoryProvider.get());
    }

    private GetActorByIdUseCase getActorByIdUseCase() {
      return new GetActorByIdUseCase(singletonCImpl.provideContestantsRepositoryProvider.get());
    }

    private GetCurrentProgramUseCase getCurrentProgramUseCase() {
      return new GetCurrentProgramUseCase(singletonCImpl.programsRepositoryImplProvider.get());
    }

    /**
     * Builds its own GetCurrentProgramUseCase through the helper rather than reusing one. For
     * example, ActorViewModel receives a ranking use case whose nested program use case is a
     * different object from any other it holds.
     */
    private GetCurrentRankingCampaignUseCase getCurrentRankingCampaignUseCase() {
      return new GetCurrentRankingCampaignUseCase(singletonCImpl.rankingCampaignsRepositoryImplProvider.get(), getCurrentProgramUseCase());
    }

    private GetUserUseCase getUserUseCase() {
      return new GetUserUseCase(singletonCImpl.provideUserRepositoryProvider.get());
    }

    private VoteRankingCampaignUseCase voteRankingCampaignUseCase() {
      return new VoteRankingCampaignUseCase(singletonCImpl.rankingCampaignsRepositoryImplProvider.get());
    }

    private GetVoteTimerUseCase getVoteTimerUseCase() {
      return new GetVoteTimerUseCase(singletonCImpl.provideUserRepositoryProvider.get());
    }

    private SetVoteTimerUseCase setVoteTimerUseCase() {
      return new SetVoteTimerUseCase(singletonCImpl.provideUserRepositoryProvider.get());
    }

    private GetActiveLiveUseCase getActiveLiveUseCase() {
      return new GetActiveLiveUseCase(singletonCImpl.provideLivesRepositoryProvider.get());
    }

    private GetCategorieByIdUseCase getCategorieByIdUseCase() {
      return new GetCategorieByIdUseCase(singletonCImpl.categoriesRepositoryImplProvider.get());
    }

    private GetCacheRailsUseCase getCacheRailsUseCase() {
      return new GetCacheRailsUseCase(singletonCImpl.railRepositoryImplProvider.get());
    }

    private GetRailsUseCase getRailsUseCase() {
      return new GetRailsUseCase(singletonCImpl.railRepositoryImplProvider.get());
    }

    private GetPollFlowUseCase getPollFlowUseCase() {
      return new GetPollFlowUseCase(singletonCImpl.pollsRepositoryImplProvider.get());
    }

    private SendPollChoiceUseCase sendPollChoiceUseCase() {
      return new SendPollChoiceUseCase(singletonCImpl.pollsRepositoryImplProvider.get());
    }

    /**
     * Collects five singleton services: auth, user repository, the Singular event service, the
     * chat-token repository and customer tracking. LoadingViewModel gets one directly, and
     * DeleteUserUseCase gets another, so the two are distinct objects over the same services.
     */
    private SilentAuthUseCase silentAuthUseCase() {
      return new SilentAuthUseCase(singletonCImpl.provideAuthServiceProvider.get(), singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.singularEventServiceImplProvider.get(), singletonCImpl.provideChatTokenRepositoryProvider.get(), singletonCImpl.customerTrackingServiceImplProvider.get());
    }

    private SetCurrentProgramUseCase setCurrentProgramUseCase() {
      return new SetCurrentProgramUseCase(singletonCImpl.programsRepositoryImplProvider.get());
    }

    private GetProgramsUseCase getProgramsUseCase() {
      return new GetProgramsUseCase(singletonCImpl.programsRepositoryImplProvider.get());
    }

    private SetProgramsUseCase setProgramsUseCase() {
      return new SetProgramsUseCase(singletonCImpl.programsRepositoryImplProvider.get());
    }

    /**
     * The ViewModel-level variant: the four nested use cases are built fresh here, while the rail
     * repository argument is the shared singleton instance also reachable through getRailsUseCase.
     */
    private PreLoadDataUseCase preLoadDataUseCase() {
      return new PreLoadDataUseCase(getCurrentProgramUseCase(), setCurrentProgramUseCase(), getProgramsUseCase(), getRailsUseCase(), singletonCImpl.railRepositoryImplProvider.get(), setProgramsUseCase());
    }

    private GetProgramUseCase getProgramUseCase() {
      return new GetProgramUseCase(singletonCImpl.programsRepositoryImplProvider.get());
    }

    private GetIsAppFirstLaunchUseCase getIsAppFirstLaunchUseCase() {
      return new GetIsAppFirstLaunchUseCase(singletonCImpl.settingsRepositoryImplProvider.get());
    }

    private SetIsAppFirstLaunchUseCase setIsAppFirstLaunchUseCase() {
      return new SetIsAppFirstLaunchUseCase(singletonCImpl.settingsRepositoryImplProvider.get());
    }

    private UploadAvatarUseCase uploadAvatarUseCase() {
      return new UploadAvatarUseCase(singletonCImpl.provideUserRepositoryProvider.get());
    }

    private UpdateUserUseCase updateUserUseCase() {
      return new UpdateUserUseCase(singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.customerTrackingServiceImplProvider.get());
    }

    private SignOutUseCase signOutUseCase() {
      return new SignOutUseCase(singletonCImpl.provideAuthServiceProvider.get(), singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.customerTrackingServiceImplProvider.get(), singletonCImpl.provideStreamChatClientProvider.get());
    }

    /**
     * Embeds a new SilentAuthUseCase, so deleting a user has access to the same auth path that
     * LoadingViewModel uses at startup, built from the same singleton services.
     */
    private DeleteUserUseCase deleteUserUseCase() {
      return new DeleteUserUseCase(singletonCImpl.provideAuthServiceProvider.get(), singletonCImpl.provideUserRepositoryProvider.get(), silentAuthUseCase());
    }

    private UpdateUserEmailUseCase updateUserEmailUseCase() {
      return new UpdateUserEmailUseCase(singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideAuthServiceProvider.get());
    }

    private GetActorsUseCase getActorsUseCase() {
      return new GetActorsUseCase(singletonCImpl.provideContestantsRepositoryProvider.get());
    }

    private GetCategoriesUseCase getCategoriesUseCase() {
      return new GetCategoriesUseCase(singletonCImpl.categoriesRepositoryImplProvider.get(), singletonCImpl.programsRepositoryImplProvider.get());
    }

    private SearchMediasUseCase searchMediasUseCase() {
      return new SearchMediasUseCase(singletonCImpl.searchRepositoryImplProvider.get(), singletonCImpl.programsRepositoryImplProvider.get(), singletonCImpl.mediaRepositoryImplProvider.get());
    }

    private LivesFlowUseCase livesFlowUseCase() {
      return new LivesFlowUseCase(singletonCImpl.provideLivesRepositoryProvider.get());
    }

    private CheckEmailUseCase checkEmailUseCase() {
      return new CheckEmailUseCase(singletonCImpl.provideUserRepositoryProvider.get());
    }

    private SignInUseCase signInUseCase() {
      return new SignInUseCase(singletonCImpl.provideAuthServiceProvider.get(), singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideChatTokenRepositoryProvider.get(), singletonCImpl.customerTrackingServiceImplProvider.get());
    }

    private CreateUserUseCase createUserUseCase() {
      return new CreateUserUseCase(singletonCImpl.provideAuthServiceProvider.get(), singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.customerTrackingServiceImplProvider.get(), singletonCImpl.provideChatTokenRepositoryProvider.get());
    }

    private ResetPasswordUseCase resetPasswordUseCase() {
      return new ResetPasswordUseCase(singletonCImpl.provideAuthServiceProvider.get());
    }

    private GetLiveUseCase getLiveUseCase() {
      return new GetLiveUseCase(singletonCImpl.provideLivesRepositoryProvider.get());
    }

    private GetAdsBreakUseCase getAdsBreakUseCase() {
      return new GetAdsBreakUseCase(singletonCImpl.provideAdsBreakRepositoryProvider.get());
    }

    private GetPollsUseCase getPollsUseCase() {
      return new GetPollsUseCase(singletonCImpl.pollsRepositoryImplProvider.get());
    }

    private GetPollUseCase getPollUseCase() {
      return new GetPollUseCase(singletonCImpl.pollsRepositoryImplProvider.get());
    }

    /**
     * Assigns all twenty providers. Ids 0 to 15 map to plain view models and 16 to 19 to assisted
     * factories; they must agree with the cases in SwitchingProvider.get(). The assignment order
     * itself does not matter because nothing is built until get() is called.
     */
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.activitiesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.actorViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.bottomBarViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.categoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      // SingleCheck memoises without locking, so two threads racing on the first get() might each
      // build a factory but later calls see one cached value. DoubleCheck, used in the singleton,
      // locks instead.
      this.chatViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16));
      this.connectionViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17));
      this.liveViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18));
      this.replayViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19));
      // The field order differs from the id order here: the factories (16 to 19) are assigned
      // between CategoryViewModel (3) and HomeViewModel (4). Only the id decides what gets built.
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.livePollViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.loadingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.notificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.oHOAppViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.onBoardingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.pollProgressViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.profileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.programSelectionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.rankingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.searchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.trailerVideoPlayerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
    }

    /**
     * Maps fully qualified class names to providers for the sixteen view models with no runtime
     * arguments. The raw Provider cast is needed because Provider<HomeViewModel> is not a
     * Provider<ViewModel> under Java generics.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // The expected size of 16 matches the number of put calls and is only a sizing hint. Guava's
      // build() throws IllegalArgumentException if two puts share a key.
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(16).put("com.tortelio.app.ui.feature.activities.ActivitiesViewModel", ((Provider) activitiesViewModelProvider)).put("com.tortelio.app.ui.feature.actor.ActorViewModel", ((Provider) actorViewModelProvider)).put("com.tortelio.app.ui.components.bottombar.BottomBarViewModel", ((Provider) bottomBarViewModelProvider)).put("com.tortelio.app.ui.feature.category.CategoryViewModel", ((Provider) categoryViewModelProvider)).put("com.tortelio.app.ui.feature.home.HomeViewModel", ((Provider) homeViewModelProvider)).put("com.tortelio.app.ui.feature.live.LivePollViewModel", ((Provider) livePollViewModelProvider)).put("com.tortelio.app.ui.feature.loading.LoadingViewModel", ((Provider) loadingViewModelProvider)).put("com.tortelio.app.ui.feature.notification.NotificationViewModel", ((Provider) notificationViewModelProvider)).put("com.tortelio.app.ui.OHOAppViewModel", ((Provider) oHOAppViewModelProvider)).put("com.tortelio.app.ui.feature.onboarding.OnBoardingViewModel", ((Provider) onBoardingViewModelProvider)).put("com.tortelio.app.ui.feature.live.pollProgress.PollProgressViewModel", ((Provider) pollProgressViewModelProvider)).put("com.tortelio.app.ui.feature.profile.ProfileViewModel", ((Provider) profileViewModelProvider)).put("com.tortelio.app.ui.feature.program.ProgramSelectionViewModel", ((Provider) programSelectionViewModelProvider)).put("com.tortelio.app.ui.feature.ranking.RankingViewModel", ((Provider) rankingViewModelProvider)).put("com.tortelio.app.ui.feature.search.SearchViewModel", ((Provider) searchViewModelProvider)).put("com.tortelio.app.ui.feature.trailer.TrailerVideoPlayerViewModel", ((Provider) trailerVideoPlayerViewModelProvider)).build();
    }

    /**
     * Calling get() on each of the four factory providers builds all four factories as soon as
     * this map is requested, even if only one view model is wanted; SingleCheck then keeps them
     * for this component.
     */
    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<String, Object>of("com.tortelio.app.ui.components.chat.ChatViewModel", chatViewModelFactoryProvider.get(), "com.tortelio.app.ui.feature.connection.ConnectionViewModel", connectionViewModelFactoryProvider.get(), "com.tortelio.app.ui.feature.live.LiveViewModel", liveViewModelFactoryProvider.get(), "com.tortelio.app.ui.feature.replay.ReplayViewModel", replayViewModelFactoryProvider.get());
    }

    /**
     * Resolves a binding by numeric id inside a ViewModelCImpl. It holds the three component
     * references so any case can reach singleton providers or this component's use-case helpers.
     */
    @SuppressWarnings("unchecked")
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * Each get() re-runs the matching case, so for ids 0 to 15 every call yields a new view
       * model. The unchecked cast to T is correct only because each id is stored in a field of the
       * matching type.
       */
      @Override
      public T get() {
        switch (id) {
          case 0: // com.tortelio.app.ui.feature.activities.ActivitiesViewModel 
          return (T) new ActivitiesViewModel(viewModelCImpl.getAnnouncementsUseCase());

          case 1: // com.tortelio.app.ui.feature.actor.ActorViewModel 
          // ActorViewModel receives eight arguments. Five are fresh use cases from this component
          // (including two separate GetCurrentProgramUseCase objects via the ranking use case),
          // one is the singleton-level UserFlowUseCase, and one is the shared Amplitude service.
          return (T) new ActorViewModel(viewModelCImpl.getActorByIdUseCase(), viewModelCImpl.getCurrentRankingCampaignUseCase(), viewModelCImpl.getUserUseCase(), viewModelCImpl.voteRankingCampaignUseCase(), singletonCImpl.userFlowUseCase(), singletonCImpl.amplitudeServiceImplProvider.get(), viewModelCImpl.getVoteTimerUseCase(), viewModelCImpl.setVoteTimerUseCase());

          case 2: // com.tortelio.app.ui.components.bottombar.BottomBarViewModel 
          return (T) new BottomBarViewModel(viewModelCImpl.getActiveLiveUseCase());

          case 3: // com.tortelio.app.ui.feature.category.CategoryViewModel 
          return (T) new CategoryViewModel(viewModelCImpl.getCategorieByIdUseCase(), singletonCImpl.amplitudeServiceImplProvider.get());

          case 4: // com.tortelio.app.ui.feature.home.HomeViewModel 
          // userFlowUseCase and getCurrentUserUseCase come from the singleton helpers, but they
          // too build a new use case per call; only the underlying user repository is shared.
          return (T) new HomeViewModel(singletonCImpl.userFlowUseCase(), singletonCImpl.amplitudeServiceImplProvider.get(), viewModelCImpl.getCacheRailsUseCase(), viewModelCImpl.getRailsUseCase(), singletonCImpl.getCurrentUserUseCase(), viewModelCImpl.getCurrentProgramUseCase(), viewModelCImpl.getCurrentRankingCampaignUseCase());

          case 5: // com.tortelio.app.ui.feature.live.LivePollViewModel 
          return (T) new LivePollViewModel(viewModelCImpl.getPollFlowUseCase(), viewModelCImpl.sendPollChoiceUseCase(), singletonCImpl.amplitudeServiceImplProvider.get());

          case 6: // com.tortelio.app.ui.feature.loading.LoadingViewModel 
          // LoadingViewModel gets both a SilentAuthUseCase and a PreLoadDataUseCase. The
          // current-program, program and set-program use cases passed alongside are separate
          // instances from those nested inside PreLoadDataUseCase.
          return (T) new LoadingViewModel(viewModelCImpl.silentAuthUseCase(), viewModelCImpl.preLoadDataUseCase(), viewModelCImpl.getCurrentProgramUseCase(), viewModelCImpl.getProgramUseCase(), viewModelCImpl.setCurrentProgramUseCase(), singletonCImpl.remoteConfigProvider.get(), viewModelCImpl.getIsAppFirstLaunchUseCase(), viewModelCImpl.setIsAppFirstLaunchUseCase());

          case 7: // com.tortelio.app.ui.feature.notification.NotificationViewModel 
          // NotificationViewModel takes no dependencies, so this case needs no component access.
          return (T) new NotificationViewModel();

          case 8: // com.tortelio.app.ui.OHOAppViewModel 
          // Every argument except userFlowUseCase is a DoubleCheck-cached singleton, so all
          // OHOAppViewModel instances share the same event, tracking and remote-config objects.
          return (T) new OHOAppViewModel(singletonCImpl.userFlowUseCase(), singletonCImpl.singularEventServiceImplProvider.get(), singletonCImpl.amplitudeServiceImplProvider.get(), singletonCImpl.mediaTrackerServiceImplProvider.get(), singletonCImpl.getRemoteConfigValuesUseCaseProvider.get(), singletonCImpl.remoteConfigProvider.get());

          case 9: // com.tortelio.app.ui.feature.onboarding.OnBoardingViewModel 
          return (T) new OnBoardingViewModel(viewModelCImpl.uploadAvatarUseCase(), viewModelCImpl.updateUserUseCase(), singletonCImpl.amplitudeServiceImplProvider.get(), singletonCImpl.singularEventServiceImplProvider.get());

          case 10: // com.tortelio.app.ui.feature.live.pollProgress.PollProgressViewModel 
          // PollProgressViewModel is constructed with no arguments.
          return (T) new PollProgressViewModel();

          case 11: // com.tortelio.app.ui.feature.profile.ProfileViewModel 
          // ProfileViewModel receives the shared ChatClient directly and again inside
          // SignOutUseCase. Because the client is DoubleCheck-cached, both references are the same
          // object.
          return (T) new ProfileViewModel(singletonCImpl.userFlowUseCase(), viewModelCImpl.updateUserUseCase(), viewModelCImpl.uploadAvatarUseCase(), singletonCImpl.provideStreamChatClientProvider.get(), viewModelCImpl.signOutUseCase(), viewModelCImpl.deleteUserUseCase(), viewModelCImpl.updateUserEmailUseCase(), singletonCImpl.amplitudeServiceImplProvider.get());

          case 12: // com.tortelio.app.ui.feature.program.ProgramSelectionViewModel 
          return (T) new ProgramSelectionViewModel(viewModelCImpl.getProgramsUseCase(), viewModelCImpl.setCurrentProgramUseCase());

          case 13: // com.tortelio.app.ui.feature.ranking.RankingViewModel 
          return (T) new RankingViewModel(viewModelCImpl.getCurrentProgramUseCase(), viewModelCImpl.getActorsUseCase(), viewModelCImpl.getCurrentRankingCampaignUseCase());

          case 14: // com.tortelio.app.ui.feature.search.SearchViewModel 
          return (T) new SearchViewModel(viewModelCImpl.getCategoriesUseCase(), viewModelCImpl.searchMediasUseCase(), singletonCImpl.amplitudeServiceImplProvider.get());

          case 15: // com.tortelio.app.ui.feature.trailer.TrailerVideoPlayerViewModel 
          // Gets a LivesFlowUseCase and a GetCurrentProgramUseCase, both built new for this view
          // model over the shared lives and programs repositories.
          return (T) new TrailerVideoPlayerViewModel(viewModelCImpl.getCurrentProgramUseCase(), singletonCImpl.userFlowUseCase(), viewModelCImpl.livesFlowUseCase());

          case 16: // com.tortelio.app.ui.components.chat.ChatViewModel.Factory 
          // The factory returned here is an anonymous class that captures this SwitchingProvider.
          // Each create call builds a new ChatViewModel for the given room id, with the
          // Application from the context module and the shared chat client and chat-token use
          // case.
          return (T) new ChatViewModel.Factory() {
            @Override
            public ChatViewModel create(String chatRoomId) {
              return new ChatViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideStreamChatClientProvider.get(), chatRoomId, singletonCImpl.userFlowUseCase(), singletonCImpl.getChatTokenUseCaseProvider.get());
            }};

          case 17: // com.tortelio.app.ui.feature.connection.ConnectionViewModel.Factory 
          return (T) new ConnectionViewModel.Factory() {
            @Override
            public ConnectionViewModel create(ConnectionViewModel.AuthState initialStep) {
              // The caller's initialStep is inserted between the use cases and the analytics
              // service. Each create call builds new email-check, sign-in, create-user and
              // reset-password use cases, and takes the Context from the application context
              // module.
              return new ConnectionViewModel(viewModelCImpl.checkEmailUseCase(), viewModelCImpl.signInUseCase(), viewModelCImpl.createUserUseCase(), viewModelCImpl.resetPasswordUseCase(), initialStep, singletonCImpl.amplitudeServiceImplProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
            }};

          case 18: // com.tortelio.app.ui.feature.live.LiveViewModel.Factory 
          return (T) new LiveViewModel.Factory() {
            @Override
            public LiveViewModel create(String navLiveId, Screen fromScreen) {
              // The caller supplies the live id and the originating Screen; everything else is
              // resolved per call. The selected-live set/get use cases and the skip-ad-buffering
              // use case are singleton-cached, so all LiveViewModels share them, while the poll,
              // program, ads-break and live use cases are built new.
              return new LiveViewModel(navLiveId, fromScreen, singletonCImpl.providesDefaultCoroutineScopeProvider.get(), viewModelCImpl.getActiveLiveUseCase(), viewModelCImpl.getLiveUseCase(), singletonCImpl.setSelectedLiveUseCaseProvider.get(), singletonCImpl.getSelectedLiveUseCaseProvider.get(), viewModelCImpl.getAdsBreakUseCase(), viewModelCImpl.getPollsUseCase(), singletonCImpl.userFlowUseCase(), singletonCImpl.amplitudeServiceImplProvider.get(), viewModelCImpl.getProgramsUseCase(), viewModelCImpl.getPollFlowUseCase(), viewModelCImpl.getPollUseCase(), singletonCImpl.getSkipAdBufferingEventUseCaseProvider.get(), singletonCImpl.singularEventServiceImplProvider.get());
            }};

          case 19: // com.tortelio.app.ui.feature.replay.ReplayViewModel.Factory 
          return (T) new ReplayViewModel.Factory() {
            @Override
            public ReplayViewModel create(String navReplayId, Screen fromScreen) {
              // GetMediaUseCase and GetReplayMidrollUseCase are DoubleCheck-cached in the
              // singleton, so every ReplayViewModel shares them. Only the replay id and the
              // originating Screen vary between create calls.
              return new ReplayViewModel(singletonCImpl.getMediaUseCaseProvider.get(), singletonCImpl.getReplayMidrollUseCaseProvider.get(), navReplayId, fromScreen, singletonCImpl.amplitudeServiceImplProvider.get(), singletonCImpl.singularEventServiceImplProvider.get());
            }};

          // Unreachable while initialize() only assigns ids 0 to 19; an out-of-range id fails
          // loudly with the id as the message instead of returning null.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Service-level component. It binds nothing of its own and only keeps the singleton reference.
  private static final class ServiceCImpl extends LookrApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  // Application-wide component. Most bindings are wrapped in DoubleCheck, giving one instance per
  // SingletonCImpl. It also injects LookrApplication and creates the retained-activity and service
  // components.
  private static final class SingletonCImpl extends LookrApplication_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final FirebaseModule firebaseModule;

    private final DatabaseModule databaseModule;

    private final ChatModule chatModule;

    /**
     * Self-reference passed into each SwitchingProvider so that providers can call back into this
     * component's fields and helper methods.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Each Provider field is assigned once in initialize() and never changed. Fields whose
     * SwitchingProvider is wrapped in DoubleCheck return one cached instance for the whole
     * component lifetime.
     */
    private Provider<FirebaseStorage> provideFirebaseStorageProvider;

    private Provider<CoroutineScope> providesIoCoroutineScopeProvider;

    private Provider<FirebaseFirestore> provideFirebaseFirestoreProvider;

    private Provider<UsersDataSource> usersDataSourceProvider;

    /**
     * The impl-typed provider is left unwrapped and only feeds the DoubleCheck around the
     * UserRepository-typed field. Calling the impl provider directly would build a second
     * repository; the code shown here always reads the interface provider. The same pairing is
     * used for functions, auth, announcements, contestants, lives, chat tokens and ads break.
     */
    private Provider<UserRepositoryImpl> userRepositoryImplProvider;

    private Provider<UserRepository> provideUserRepositoryProvider;

    private Provider<SharedPreferences> provideSharedPreferenceProvider;

    private Provider<FunctionsServiceImpl> functionsServiceImplProvider;

    private Provider<FunctionsService> provideFunctionsServiceProvider;

    private Provider<ProgramsDataSource> programsDataSourceProvider;

    private Provider<ProgramsRepositoryImpl> programsRepositoryImplProvider;

    private Provider<AmplitudeServiceImpl> amplitudeServiceImplProvider;

    private Provider<MediaTrackerServiceImpl> mediaTrackerServiceImplProvider;

    private Provider<CustomerTrackingServiceImpl> customerTrackingServiceImplProvider;

    private Provider<FirebaseAuth> provideFirebaseAuthProvider;

    private Provider<AuthRepositoryImp> authRepositoryImpProvider;

    private Provider<AuthRepository> provideAuthServiceProvider;

    private Provider<SimpleCache> provideExoPlayerCacheProvider;

    private Provider<SingularEventServiceImpl> singularEventServiceImplProvider;

    private Provider<AnnouncementsDataSource> announcementsDataSourceProvider;

    private Provider<AnnouncementRepositoryImpl> announcementRepositoryImplProvider;

    private Provider<AnnouncementRepository> provideAnnouncementRepositoryProvider;

    private Provider<ActorsDataSource> actorsDataSourceProvider;

    private Provider<ContestantsRepositoryImpl> contestantsRepositoryImplProvider;

    private Provider<ContestantsRepository> provideContestantsRepositoryProvider;

    private Provider<RankingCampaignsDataSource> rankingCampaignsDataSourceProvider;

    private Provider<RankingCampaignsRepositoryImpl> rankingCampaignsRepositoryImplProvider;

    private Provider<LivesDataSource> livesDataSourceProvider;

    private Provider<LivesRepositoryImpl> livesRepositoryImplProvider;

    private Provider<LivesRepository> provideLivesRepositoryProvider;

    private Provider<CategoriesDataSource> categoriesDataSourceProvider;

    private Provider<FollowsDataSource> followsDataSourceProvider;

    private Provider<CategoriesRepositoryImpl> categoriesRepositoryImplProvider;

    private Provider<RailsDataSource> railsDataSourceProvider;

    private Provider<RailRepositoryImpl> railRepositoryImplProvider;

    private Provider<PollsDataSource> pollsDataSourceProvider;

    private Provider<PollVotesDataSource> pollVotesDataSourceProvider;

    private Provider<PollsRepositoryImpl> pollsRepositoryImplProvider;

    private Provider<ChatTokenRepositoryImpl> chatTokenRepositoryImplProvider;

    private Provider<ChatTokenRepository> provideChatTokenRepositoryProvider;

    private Provider<RemoteConfig> remoteConfigProvider;

    private Provider<SettingsRepositoryImpl> settingsRepositoryImplProvider;

    private Provider<GetRemoteConfigValuesUseCase> getRemoteConfigValuesUseCaseProvider;

    private Provider<StreamOfflinePluginFactory> provideStreamOfflinePluginFactoryProvider;

    private Provider<StreamStatePluginFactory> provideStreamStatePluginFactoryProvider;

    private Provider<ChatClient> provideStreamChatClientProvider;

    private Provider<SearchRepositoryImpl> searchRepositoryImplProvider;

    private Provider<MediaDataSource> mediaDataSourceProvider;

    private Provider<LikedMediaDataSource> likedMediaDataSourceProvider;

    private Provider<CoroutineScope> providesDefaultCoroutineScopeProvider;

    private Provider<LikedMediaIdsDataSource> likedMediaIdsDataSourceProvider;

    private Provider<MediaLikesDataSource> mediaLikesDataSourceProvider;

    private Provider<MediaRepositoryImpl> mediaRepositoryImplProvider;

    private Provider<GetChatTokenUseCase> getChatTokenUseCaseProvider;

    private Provider<SetSelectedLiveUseCase> setSelectedLiveUseCaseProvider;

    private Provider<AdsBreakDataSource> adsBreakDataSourceProvider;

    private Provider<AdsBreakRepositoryImpl> adsBreakRepositoryImplProvider;

    private Provider<AdsBreakRepository> provideAdsBreakRepositoryProvider;

    private Provider<GetSelectedLiveUseCase> getSelectedLiveUseCaseProvider;

    private Provider<GetSkipAdBufferingEventUseCase> getSkipAdBufferingEventUseCaseProvider;

    private Provider<GetMediaUseCase> getMediaUseCaseProvider;

    private Provider<GetReplayMidrollUseCase> getReplayMidrollUseCaseProvider;

    /**
     * The modules are stored before initialize() runs, because SwitchingProvider cases read them
     * through singletonCImpl when a binding is first requested.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
        ChatModule chatModuleParam, DatabaseModule databaseModuleParam,
        FirebaseModule firebaseModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.firebaseModule = firebaseModuleParam;
      this.databaseModule = databaseModuleParam;
      this.chatModule = chatModuleParam;
      initialize(applicationContextModuleParam, chatModuleParam, databaseModuleParam, firebaseModuleParam);

    }

    /**
     * Each DAO helper returns a new DAO over the one cached SharedPreferences (id 5). For example,
     * UserRepositoryImpl, AuthRepositoryImp and ChatTokenRepositoryImpl each hold their own
     * UserDao, but all of them read the same preferences object.
     */
    private UserDao userDao() {
      return new UserDao(provideSharedPreferenceProvider.get());
    }

    private ProgramDao programDao() {
      return new ProgramDao(provideSharedPreferenceProvider.get());
    }

    /**
     * A new UserFlowUseCase per call over the cached user repository. AmplitudeServiceImpl (id 9)
     * and several view models each get their own instance.
     */
    private UserFlowUseCase userFlowUseCase() {
      return new UserFlowUseCase(provideUserRepositoryProvider.get());
    }

    private GetCurrentUserUseCase getCurrentUserUseCase() {
      return new GetCurrentUserUseCase(provideUserRepositoryProvider.get());
    }

    private SettingDao settingDao() {
      return new SettingDao(provideSharedPreferenceProvider.get());
    }

    /**
     * These singleton-level use-case helpers mirror those in ViewModelCImpl. Here they feed
     * SetSelectedLiveUseCase (id 47) and the PreLoadDataUseCase below, so the objects they create
     * live as long as that cached singleton.
     */
    private GetCurrentProgramUseCase getCurrentProgramUseCase() {
      return new GetCurrentProgramUseCase(programsRepositoryImplProvider.get());
    }

    private SetCurrentProgramUseCase setCurrentProgramUseCase() {
      return new SetCurrentProgramUseCase(programsRepositoryImplProvider.get());
    }

    private GetProgramsUseCase getProgramsUseCase() {
      return new GetProgramsUseCase(programsRepositoryImplProvider.get());
    }

    private GetRailsUseCase getRailsUseCase() {
      return new GetRailsUseCase(railRepositoryImplProvider.get());
    }

    private SetProgramsUseCase setProgramsUseCase() {
      return new SetProgramsUseCase(programsRepositoryImplProvider.get());
    }

    /**
     * Built only while id 47 is constructed; the result is embedded in the cached
     * SetSelectedLiveUseCase and is separate from the PreLoadDataUseCase instances that
     * ViewModelCImpl builds for LoadingViewModel.
     */
    private PreLoadDataUseCase preLoadDataUseCase() {
      return new PreLoadDataUseCase(getCurrentProgramUseCase(), setCurrentProgramUseCase(), getProgramsUseCase(), getRailsUseCase(), railRepositoryImplProvider.get(), setProgramsUseCase());
    }

    /**
     * Creates every provider; nothing is built yet. Order matters only where one field wraps
     * another: a DoubleCheck around an impl provider reads that field at assignment time, so the
     * impl provider must be assigned first.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final ChatModule chatModuleParam, final DatabaseModule databaseModuleParam,
        final FirebaseModule firebaseModuleParam) {
      // Ids are numbered by binding, not by field order: FirebaseStorage is id 1 even though the
      // user repository (id 0) is assigned after it. Each id must match one case in
      // SwitchingProvider.get().
      this.provideFirebaseStorageProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseStorage>(singletonCImpl, 1));
      this.providesIoCoroutineScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonCImpl, 3));
      this.provideFirebaseFirestoreProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseFirestore>(singletonCImpl, 4));
      this.usersDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<UsersDataSource>(singletonCImpl, 2));
      this.userRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 0);
      // Example trace: the first provideUserRepositoryProvider.get() finds no cached value and
      // calls id 0. That builds FirebaseStorage (1), UsersDataSource (2, which pulls in the IO
      // scope 3 and Firestore 4), a new UserDao over SharedPreferences (5), and the functions
      // service (6). The result is cached, so later calls return the same object.
      this.provideUserRepositoryProvider = DoubleCheck.provider((Provider) userRepositoryImplProvider);
      this.provideSharedPreferenceProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonCImpl, 5));
      this.functionsServiceImplProvider = new SwitchingProvider<>(singletonCImpl, 6);
      this.provideFunctionsServiceProvider = DoubleCheck.provider((Provider) functionsServiceImplProvider);
      this.programsDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<ProgramsDataSource>(singletonCImpl, 8));
      // The programs repository (id 7) is DoubleCheck-wrapped directly, with no separate
      // interface-typed field, so view models and the singleton helpers reach it through
      // programsRepositoryImplProvider.
      this.programsRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<ProgramsRepositoryImpl>(singletonCImpl, 7));
      this.amplitudeServiceImplProvider = DoubleCheck.provider(new SwitchingProvider<AmplitudeServiceImpl>(singletonCImpl, 9));
      this.mediaTrackerServiceImplProvider = DoubleCheck.provider(new SwitchingProvider<MediaTrackerServiceImpl>(singletonCImpl, 10));
      this.customerTrackingServiceImplProvider = DoubleCheck.provider(new SwitchingProvider<CustomerTrackingServiceImpl>(singletonCImpl, 11));
      this.provideFirebaseAuthProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseAuth>(singletonCImpl, 13));
      this.authRepositoryImpProvider = new SwitchingProvider<>(singletonCImpl, 12);
      this.provideAuthServiceProvider = DoubleCheck.provider((Provider) authRepositoryImpProvider);
      this.provideExoPlayerCacheProvider = DoubleCheck.provider(new SwitchingProvider<SimpleCache>(singletonCImpl, 14));
      this.singularEventServiceImplProvider = DoubleCheck.provider(new SwitchingProvider<SingularEventServiceImpl>(singletonCImpl, 15));
      this.announcementsDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<AnnouncementsDataSource>(singletonCImpl, 17));
      this.announcementRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 16);
      this.provideAnnouncementRepositoryProvider = DoubleCheck.provider((Provider) announcementRepositoryImplProvider);
      this.actorsDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<ActorsDataSource>(singletonCImpl, 19));
      this.contestantsRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 18);
      this.provideContestantsRepositoryProvider = DoubleCheck.provider((Provider) contestantsRepositoryImplProvider);
      this.rankingCampaignsDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<RankingCampaignsDataSource>(singletonCImpl, 21));
      this.rankingCampaignsRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<RankingCampaignsRepositoryImpl>(singletonCImpl, 20));
      this.livesDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<LivesDataSource>(singletonCImpl, 23));
      this.livesRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 22);
      this.provideLivesRepositoryProvider = DoubleCheck.provider((Provider) livesRepositoryImplProvider);
      this.categoriesDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<CategoriesDataSource>(singletonCImpl, 25));
      this.followsDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<FollowsDataSource>(singletonCImpl, 26));
      this.categoriesRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<CategoriesRepositoryImpl>(singletonCImpl, 24));
      this.railsDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<RailsDataSource>(singletonCImpl, 28));
      this.railRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<RailRepositoryImpl>(singletonCImpl, 27));
      this.pollsDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<PollsDataSource>(singletonCImpl, 30));
      this.pollVotesDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<PollVotesDataSource>(singletonCImpl, 31));
      this.pollsRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<PollsRepositoryImpl>(singletonCImpl, 29));
      this.chatTokenRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 32);
      this.provideChatTokenRepositoryProvider = DoubleCheck.provider((Provider) chatTokenRepositoryImplProvider);
      this.remoteConfigProvider = DoubleCheck.provider(new SwitchingProvider<RemoteConfig>(singletonCImpl, 33));
      this.settingsRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<SettingsRepositoryImpl>(singletonCImpl, 34));
      this.getRemoteConfigValuesUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetRemoteConfigValuesUseCase>(singletonCImpl, 35));
      this.provideStreamOfflinePluginFactoryProvider = DoubleCheck.provider(new SwitchingProvider<StreamOfflinePluginFactory>(singletonCImpl, 37));
      this.provideStreamStatePluginFactoryProvider = DoubleCheck.provider(new SwitchingProvider<StreamStatePluginFactory>(singletonCImpl, 38));
      // The ChatClient (id 36) needs the offline and state plugin factories (37, 38) when it is
      // first built. Both plugin factories are cached, so the client and any later reader see the
      // same plugin instances.
      this.provideStreamChatClientProvider = DoubleCheck.provider(new SwitchingProvider<ChatClient>(singletonCImpl, 36));
      this.searchRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<SearchRepositoryImpl>(singletonCImpl, 39));
      this.mediaDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<MediaDataSource>(singletonCImpl, 41));
      this.likedMediaDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<LikedMediaDataSource>(singletonCImpl, 42));
      // A second CoroutineScope binding (id 44) that is kept apart from the IO scope (id 3) only
      // by its field. MediaRepositoryImpl and LikedMediaIdsDataSource get this one, while the
      // other document data sources get the IO scope.
      this.providesDefaultCoroutineScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonCImpl, 44));
      this.likedMediaIdsDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<LikedMediaIdsDataSource>(singletonCImpl, 43));
      this.mediaLikesDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<MediaLikesDataSource>(singletonCImpl, 45));
      this.mediaRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<MediaRepositoryImpl>(singletonCImpl, 40));
      this.getChatTokenUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetChatTokenUseCase>(singletonCImpl, 46));
      this.setSelectedLiveUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SetSelectedLiveUseCase>(singletonCImpl, 47));
      this.adsBreakDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<AdsBreakDataSource>(singletonCImpl, 50));
      this.adsBreakRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 49);
      // The ads-break repository gets the same impl-then-interface wrapping as the user
      // repository. GetSelectedLiveUseCase (id 48) reads the interface provider, so it must be
      // assigned before any get() on id 48.
      this.provideAdsBreakRepositoryProvider = DoubleCheck.provider((Provider) adsBreakRepositoryImplProvider);
      this.getSelectedLiveUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetSelectedLiveUseCase>(singletonCImpl, 48));
      this.getSkipAdBufferingEventUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetSkipAdBufferingEventUseCase>(singletonCImpl, 51));
      this.getMediaUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetMediaUseCase>(singletonCImpl, 52));
      this.getReplayMidrollUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetReplayMidrollUseCase>(singletonCImpl, 53));
    }

    /**
     * Entry point for field injection into the Application object; the work is done in
     * injectLookrApplication2.
     */
    @Override
    public void injectLookrApplication(LookrApplication lookrApplication) {
      injectLookrApplication2(lookrApplication);
    }

    /**
     * Returns an empty set, so no binding contributes a value to this Hilt flag.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call creates a new builder. The retained component it builds is cached by Hilt's
      // retained-component manager, not here.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Sets five fields on the application instance: the user repository, programs repository,
     * Amplitude service, media tracker and customer tracking service. All of them are singletons
     * here, so the application and later view models see the same objects.
     */
    private LookrApplication injectLookrApplication2(LookrApplication instance) {
      LookrApplication_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
      LookrApplication_MembersInjector.injectProgramsRepository(instance, programsRepositoryImplProvider.get());
      LookrApplication_MembersInjector.injectAmplitudeService(instance, amplitudeServiceImplProvider.get());
      LookrApplication_MembersInjector.injectVideoTrackingService(instance, mediaTrackerServiceImplProvider.get());
      LookrApplication_MembersInjector.injectCustomerTrackingService(instance, customerTrackingServiceImplProvider.get());
      return instance;
    }

    /**
     * Resolves singleton bindings by id. Every case reads other bindings through singletonCImpl's
     * providers, which is how the graph's dependencies are satisfied lazily on first use.
     */
    @SuppressWarnings("unchecked")
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * Cases 0 to 53 each build one type. When reached through a DoubleCheck field, a case runs
       * once per component; when reached through an unwrapped impl field, it runs on every call.
       */
      @Override
      public T get() {
        switch (id) {
          case 0: // com.tortelio.app.data.repositories.user.UserRepositoryImpl 
          // UserRepositoryImpl combines Storage, the users Firestore source, a fresh UserDao and
          // the functions service. Obtaining the functions service here builds
          // FunctionsServiceImpl (id 6) if nothing has asked for it before.
          return (T) new UserRepositoryImpl(singletonCImpl.provideFirebaseStorageProvider.get(), singletonCImpl.usersDataSourceProvider.get(), singletonCImpl.userDao(), singletonCImpl.provideFunctionsServiceProvider.get());

          case 1: // com.google.firebase.storage.FirebaseStorage 
          return (T) FirebaseModule_ProvideFirebaseStorageFactory.provideFirebaseStorage(singletonCImpl.firebaseModule);

          case 2: // com.tortelio.app.data.dataSources.documentsDataSources.UsersDataSource 
          return (T) new UsersDataSource(singletonCImpl.providesIoCoroutineScopeProvider.get(), singletonCImpl.provideFirebaseFirestoreProvider.get());

          case 3: // kotlinx.coroutines.CoroutineScope 
          // The IO scope is created from the dispatcher returned by the IO dispatcher factory. The
          // dispatcher is not a binding of its own here, so it is obtained only while this cached
          // scope is built.
          return (T) CoroutineScopeModule_ProvidesIoCoroutineScopeFactory.providesIoCoroutineScope(CoroutineDispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 4: // com.google.firebase.firestore.FirebaseFirestore 
          return (T) FirebaseModule_ProvideFirebaseFirestoreFactory.provideFirebaseFirestore(singletonCImpl.firebaseModule);

          case 5: // android.content.SharedPreferences 
          // SharedPreferences depends on the database module and the application Context. The DAO
          // helpers read this cached value, so all DAOs share one preferences object.
          return (T) DatabaseModule_ProvideSharedPreferenceFactory.provideSharedPreference(singletonCImpl.databaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 6: // com.tortelio.app.data.repositories.functions.FunctionsServiceImpl 
          return (T) new FunctionsServiceImpl();

          case 7: // com.tortelio.app.data.repositories.program.ProgramsRepositoryImpl 
          // ProgramsRepositoryImpl receives the programs data source (id 8) and a new ProgramDao;
          // the DAO is created only this once because id 7 is cached.
          return (T) new ProgramsRepositoryImpl(singletonCImpl.programsDataSourceProvider.get(), singletonCImpl.programDao());

          case 8: // com.tortelio.app.data.dataSources.documentsDataSources.ProgramsDataSource 
          return (T) new ProgramsDataSource(singletonCImpl.providesIoCoroutineScopeProvider.get(), singletonCImpl.provideFirebaseFirestoreProvider.get());

          case 9: // com.tortelio.app.data.repositories.events.AmplitudeServiceImpl 
          // The Amplitude service holds its own UserFlowUseCase, so analytics can follow the user
          // repository without going through any view model.
          return (T) new AmplitudeServiceImpl(singletonCImpl.userFlowUseCase());

          case 10: // com.tortelio.app.data.repositories.analytics.MediaTrackerServiceImpl 
          return (T) new MediaTrackerServiceImpl(singletonCImpl.provideUserRepositoryProvider.get());

          case 11: // com.tortelio.app.data.repositories.analytics.CustomerTrackingServiceImpl 
          return (T) new CustomerTrackingServiceImpl();

          case 12: // com.tortelio.app.data.repositories.auth.AuthRepositoryImp 
          // The auth repository pairs FirebaseAuth (id 13) with a UserDao of its own, separate
          // from the one inside UserRepositoryImpl, although both use the same preferences.
          return (T) new AuthRepositoryImp(singletonCImpl.provideFirebaseAuthProvider.get(), singletonCImpl.userDao());

          case 13: // com.google.firebase.auth.FirebaseAuth 
          return (T) FirebaseModule_ProvideFirebaseAuthFactory.provideFirebaseAuth(singletonCImpl.firebaseModule);

          case 14: // androidx.media3.datasource.cache.SimpleCache 
          // The media cache is built from the application Context. It is cached (id 14), so
          // OHOActivity instances share one SimpleCache object.
          return (T) UtilsModule_ProvideExoPlayerCacheFactory.provideExoPlayerCache(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 15: // com.tortelio.app.data.repositories.events.SingularEventServiceImpl 
          // The Singular service gets the Context and a GetCurrentUserUseCase built for it alone;
          // it is cached, so that use case lives as long as the component.
          return (T) new SingularEventServiceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.getCurrentUserUseCase());

          case 16: // com.tortelio.app.data.repositories.announcement.AnnouncementRepositoryImpl 
          return (T) new AnnouncementRepositoryImpl(singletonCImpl.announcementsDataSourceProvider.get());

          case 17: // com.tortelio.app.data.dataSources.documentsDataSources.AnnouncementsDataSource 
          return (T) new AnnouncementsDataSource(singletonCImpl.providesIoCoroutineScopeProvider.get(), singletonCImpl.provideFirebaseFirestoreProvider.get());

          case 18: // com.tortelio.app.data.repositories.contestants.ContestantsRepositoryImpl 
          return (T) new ContestantsRepositoryImpl(singletonCImpl.actorsDataSourceProvider.get());

          case 19: // com.tortelio.app.data.dataSources.documentsDataSources.ActorsDataSource 
          return (T) new ActorsDataSource(singletonCImpl.providesIoCoroutineScopeProvider.get(), singletonCImpl.provideFirebaseFirestoreProvider.get());

          case 20: // com.tortelio.app.data.repositories.rankingCampaigns.RankingCampaignsRepositoryImpl 
          return (T) new RankingCampaignsRepositoryImpl(singletonCImpl.rankingCampaignsDataSourceProvider.get(), singletonCImpl.provideFunctionsServiceProvider.get());

          case 21: // com.tortelio.app.data.dataSources.documentsDataSources.RankingCampaignsDataSource 
          return (T) new RankingCampaignsDataSource(singletonCImpl.providesIoCoroutineScopeProvider.get(), singletonCImpl.provideFirebaseFirestoreProvider.get());

          case 22: // com.tortelio.app.data.repositories.lives.LivesRepositoryImpl 
          return (T) new LivesRepositoryImpl(singletonCImpl.livesDataSourceProvider.get());

          case 23: // com.tortelio.app.data.dataSources.documentsDataSources.LivesDataSource 
          return (T) new LivesDataSource(singletonCImpl.providesIoCoroutineScopeProvider.get(), singletonCImpl.provideFirebaseFirestoreProvider.get());

          case 24: // com.tortelio.app.data.repositories.categories.CategoriesRepositoryImpl 
          // The categories repository mixes four sources: the user repository, the categories and
          // follows data sources, and the functions service. Building it may trigger the
          // construction of each of them on first use.
          return (T) new CategoriesRepositoryImpl(singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.categoriesDataSourceProvider.get(), singletonCImpl.provideFunctionsServiceProvider.get(), singletonCImpl.followsDataSourceProvider.get());

          case 25: // com.tortelio.app.data.dataSources.documentsDataSources.CategoriesDataSource 
          return (T) new CategoriesDataSource(singletonCImpl.providesIoCoroutineScopeProvider.get(), singletonCImpl.provideFirebaseFirestoreProvider.get());

          case 26: // com.tortelio.app.data.dataSources.documentsDataSources.FollowsDataSource 
          return (T) new FollowsDataSource(singletonCImpl.providesIoCoroutineScopeProvider.get(), singletonCImpl.provideFirebaseFirestoreProvider.get());

          case 27: // com.tortelio.app.data.repositories.rail.RailRepositoryImpl 
          return (T) new RailRepositoryImpl(singletonCImpl.railsDataSourceProvider.get());

          case 28: // com.tortelio.app.data.dataSources.documentsDataSources.RailsDataSource 
          return (T) new RailsDataSource(singletonCImpl.providesIoCoroutineScopeProvider.get(), singletonCImpl.provideFirebaseFirestoreProvider.get());

          case 29: // com.tortelio.app.data.repositories.polls.PollsRepositoryImpl 
          // The polls repository holds the user repository, both poll data sources and the
          // functions service. AdsBreakRepositoryImpl (id 49) in turn depends on this repository.
          return (T) new PollsRepositoryImpl(singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.pollsDataSourceProvider.get(), singletonCImpl.pollVotesDataSourceProvider.get(), singletonCImpl.provideFunctionsServiceProvider.get());

          case 30: // com.tortelio.app.data.dataSources.documentsDataSources.PollsDataSource 
          return (T) new PollsDataSource(singletonCImpl.providesIoCoroutineScopeProvider.get(), singletonCImpl.provideFirebaseFirestoreProvider.get());

          case 31: // com.tortelio.app.data.dataSources.documentsDataSources.PollVotesDataSource 
          return (T) new PollVotesDataSource(singletonCImpl.providesIoCoroutineScopeProvider.get(), singletonCImpl.provideFirebaseFirestoreProvider.get());

          case 32: // com.tortelio.app.data.repositories.chat.ChatTokenRepositoryImpl 
          // The chat-token repository combines the functions service with another UserDao over the
          // shared preferences.
          return (T) new ChatTokenRepositoryImpl(singletonCImpl.provideFunctionsServiceProvider.get(), singletonCImpl.userDao());

          case 33: // com.tortelio.app.data.repositories.remoteconfig.RemoteConfig 
          // RemoteConfig has no dependencies. It is cached (id 33) and shared by OHOAppViewModel,
          // LoadingViewModel and three use cases (ids 35, 51, 53).
          return (T) new RemoteConfig();

          case 34: // com.tortelio.app.data.repositories.settings.SettingsRepositoryImpl 
          return (T) new SettingsRepositoryImpl(singletonCImpl.settingDao());

          case 35: // com.tortelio.app.domain.GetRemoteConfigValuesUseCase 
          return (T) new GetRemoteConfigValuesUseCase(singletonCImpl.remoteConfigProvider.get());

          case 36: // io.getstream.chat.android.client.ChatClient 
          // The chat client is built from the chat module, the Context and both plugin factories;
          // asking for it first builds ids 37 and 38 if needed.
          return (T) ChatModule_ProvideStreamChatClientFactory.provideStreamChatClient(singletonCImpl.chatModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideStreamOfflinePluginFactoryProvider.get(), singletonCImpl.provideStreamStatePluginFactoryProvider.get());

          case 37: // io.getstream.chat.android.offline.plugin.factory.StreamOfflinePluginFactory 
          return (T) ChatModule_ProvideStreamOfflinePluginFactoryFactory.provideStreamOfflinePluginFactory(singletonCImpl.chatModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 38: // io.getstream.chat.android.state.plugin.factory.StreamStatePluginFactory 
          return (T) ChatModule_ProvideStreamStatePluginFactoryFactory.provideStreamStatePluginFactory(singletonCImpl.chatModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 39: // com.tortelio.app.data.repositories.search.SearchRepositoryImpl 
          return (T) new SearchRepositoryImpl();

          case 40: // com.tortelio.app.data.repositories.media.MediaRepositoryImpl 
          // MediaRepositoryImpl takes seven arguments, including four media-related data sources
          // and the default scope (id 44), not the IO scope.
          return (T) new MediaRepositoryImpl(singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.mediaDataSourceProvider.get(), singletonCImpl.likedMediaDataSourceProvider.get(), singletonCImpl.likedMediaIdsDataSourceProvider.get(), singletonCImpl.mediaLikesDataSourceProvider.get(), singletonCImpl.provideFunctionsServiceProvider.get(), singletonCImpl.providesDefaultCoroutineScopeProvider.get());

          case 41: // com.tortelio.app.data.dataSources.documentsDataSources.MediaDataSource 
          return (T) new MediaDataSource(singletonCImpl.providesIoCoroutineScopeProvider.get(), singletonCImpl.provideFirebaseFirestoreProvider.get());

          case 42: // com.tortelio.app.data.dataSources.documentsDataSources.LikedMediaDataSource 
          return (T) new LikedMediaDataSource(singletonCImpl.providesIoCoroutineScopeProvider.get(), singletonCImpl.provideFirebaseFirestoreProvider.get());

          case 43: // com.tortelio.app.data.dataSources.idsDataSources.LikedMediaIdsDataSource 
          // The liked-media ids source is the only data source in this switch that takes the
          // default scope (id 44); every other data source case takes the IO scope (id 3).
          return (T) new LikedMediaIdsDataSource(singletonCImpl.providesDefaultCoroutineScopeProvider.get(), singletonCImpl.provideFirebaseFirestoreProvider.get());

          case 44: // kotlinx.coroutines.CoroutineScope 
          // Same pattern as case 3, but built from the default dispatcher factory; both scopes are
          // typed CoroutineScope and are told apart only by their fields.
          return (T) CoroutineScopeModule_ProvidesDefaultCoroutineScopeFactory.providesDefaultCoroutineScope(CoroutineDispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

          case 45: // com.tortelio.app.data.dataSources.documentsDataSources.MediaLikesDataSource 
          return (T) new MediaLikesDataSource(singletonCImpl.providesIoCoroutineScopeProvider.get(), singletonCImpl.provideFirebaseFirestoreProvider.get());

          case 46: // com.tortelio.app.domain.GetChatTokenUseCase 
          return (T) new GetChatTokenUseCase(singletonCImpl.provideChatTokenRepositoryProvider.get());

          case 47: // com.tortelio.app.domain.SetSelectedLiveUseCase 
          // The selected-live setter pulls in the lives and programs repositories plus the
          // singleton-level current-program and preload use cases. Since it is cached, those
          // nested use cases persist for the component's lifetime.
          return (T) new SetSelectedLiveUseCase(singletonCImpl.provideLivesRepositoryProvider.get(), singletonCImpl.programsRepositoryImplProvider.get(), singletonCImpl.getCurrentProgramUseCase(), singletonCImpl.preLoadDataUseCase());

          case 48: // com.tortelio.app.domain.GetSelectedLiveUseCase 
          // GetSelectedLiveUseCase is built from the ads-break repository, which in turn reads
          // polls, ads-break data and lives (id 49).
          return (T) new GetSelectedLiveUseCase(singletonCImpl.provideAdsBreakRepositoryProvider.get());

          case 49: // com.tortelio.app.data.repositories.adsBreak.AdsBreakRepositoryImpl 
          // The ads-break repository depends on the polls repository and the lives repository;
          // both are cached, so it shares them with every other consumer.
          return (T) new AdsBreakRepositoryImpl(singletonCImpl.pollsRepositoryImplProvider.get(), singletonCImpl.adsBreakDataSourceProvider.get(), singletonCImpl.provideLivesRepositoryProvider.get());

          case 50: // com.tortelio.app.data.dataSources.documentsDataSources.AdsBreakDataSource 
          return (T) new AdsBreakDataSource(singletonCImpl.providesIoCoroutineScopeProvider.get(), singletonCImpl.provideFirebaseFirestoreProvider.get());

          case 51: // com.tortelio.app.domain.GetSkipAdBufferingEventUseCase 
          return (T) new GetSkipAdBufferingEventUseCase(singletonCImpl.remoteConfigProvider.get());

          case 52: // com.tortelio.app.domain.GetMediaUseCase 
          return (T) new GetMediaUseCase(singletonCImpl.mediaRepositoryImplProvider.get());

          case 53: // com.tortelio.app.domain.GetReplayMidrollUseCase 
          return (T) new GetReplayMidrollUseCase(singletonCImpl.remoteConfigProvider.get());

          // Unreachable while initialize() uses only ids 0 to 53; a wrong id throws AssertionError
          // with the id as its message.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Component that outlives activity re-creation. It provides the retained lifecycle and creates
  // activity components, and it is the parent passed to every view-model component.
  private static final class ActivityRetainedCImpl extends LookrApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Cached through DoubleCheck, so every caller of getActivityRetainedLifecycle on this
     * component receives the same lifecycle object.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // Only the singleton reference is stored; the holder parameter is forwarded to initialize().
      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // Sets up the only binding this component owns, id 0 in the nested SwitchingProvider.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * The first call builds the lifecycle through the provider and later calls return the cached
     * one.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * A switch with a single case, mirroring the singleton and view-model switching providers so
     * that this component resolves bindings the same way.
     */
    @SuppressWarnings("unchecked")
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // The lifecycle is built by the Hilt factory with no arguments; this case needs neither
          // the singleton nor the retained component.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id other than 0 means a wiring error and fails with AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
