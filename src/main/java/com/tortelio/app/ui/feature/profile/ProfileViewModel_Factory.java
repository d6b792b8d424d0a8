/*
 * Builds ProfileViewModel instances for Dagger. The constructor or create stores eight providers,
 * and each call to get resolves every provider afresh and passes the results through newInstance
 * into the ProfileViewModel constructor. No dependency is resolved when the factory is built, so
 * building it is cheap, and a provider whose object is not yet available causes no failure until
 * get runs. newInstance is the single place where the arguments meet the constructor, so a change
 * to ProfileViewModel's constructor must be mirrored there and in get.
 */
package com.tortelio.app.ui.feature.profile;

import com.tortelio.app.data.repositories.events.AmplitudeService;
import com.tortelio.app.domain.DeleteUserUseCase;
import com.tortelio.app.domain.SignOutUseCase;
import com.tortelio.app.domain.UpdateUserEmailUseCase;
import com.tortelio.app.domain.UpdateUserUseCase;
import com.tortelio.app.domain.UploadAvatarUseCase;
import com.tortelio.app.domain.UserFlowUseCase;

import dagger.internal.Factory;

import io.getstream.chat.android.client.ChatClient;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  /**
   * Providers are kept instead of resolved objects so that each get call asks for an instance at
   * that moment; whether it is shared or new depends on each provider's own scoping.
   */
  private final Provider<UserFlowUseCase> userFlowUseCaseProvider;

  private final Provider<UpdateUserUseCase> updateUserUseCaseProvider;

  private final Provider<UploadAvatarUseCase> uploadAvatarUseCaseProvider;

  private final Provider<ChatClient> chatClientProvider;

  private final Provider<SignOutUseCase> signOutUseCaseProvider;

  private final Provider<DeleteUserUseCase> deleteUserUseCaseProvider;

  private final Provider<UpdateUserEmailUseCase> updateUserEmailUseCaseProvider;

  private final Provider<AmplitudeService> amplitudeServiceProvider;

  public ProfileViewModel_Factory(Provider<UserFlowUseCase> userFlowUseCaseProvider,
      Provider<UpdateUserUseCase> updateUserUseCaseProvider,
      Provider<UploadAvatarUseCase> uploadAvatarUseCaseProvider,
      Provider<ChatClient> chatClientProvider, Provider<SignOutUseCase> signOutUseCaseProvider,
      Provider<DeleteUserUseCase> deleteUserUseCaseProvider,
      Provider<UpdateUserEmailUseCase> updateUserEmailUseCaseProvider,
      Provider<AmplitudeService> amplitudeServiceProvider) {
    this.userFlowUseCaseProvider = userFlowUseCaseProvider;
    this.updateUserUseCaseProvider = updateUserUseCaseProvider;
    this.uploadAvatarUseCaseProvider = uploadAvatarUseCaseProvider;
    this.chatClientProvider = chatClientProvider;
    this.signOutUseCaseProvider = signOutUseCaseProvider;
    this.deleteUserUseCaseProvider = deleteUserUseCaseProvider;
    this.updateUserEmailUseCaseProvider = updateUserEmailUseCaseProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Providers are queried in the constructor's parameter order, and a new ProfileViewModel is
    // returned on every call because the factory caches no view model.
    return newInstance(userFlowUseCaseProvider.get(), updateUserUseCaseProvider.get(), uploadAvatarUseCaseProvider.get(), chatClientProvider.get(), signOutUseCaseProvider.get(), deleteUserUseCaseProvider.get(), updateUserEmailUseCaseProvider.get(), amplitudeServiceProvider.get());
  }

  /**
   * Static entry point equivalent to the public constructor, taking the same eight providers in
   * the same order.
   */
  public static ProfileViewModel_Factory create(
      Provider<UserFlowUseCase> userFlowUseCaseProvider,
      Provider<UpdateUserUseCase> updateUserUseCaseProvider,
      Provider<UploadAvatarUseCase> uploadAvatarUseCaseProvider,
      Provider<ChatClient> chatClientProvider, Provider<SignOutUseCase> signOutUseCaseProvider,
      Provider<DeleteUserUseCase> deleteUserUseCaseProvider,
      Provider<UpdateUserEmailUseCase> updateUserEmailUseCaseProvider,
      Provider<AmplitudeService> amplitudeServiceProvider) {
    return new ProfileViewModel_Factory(userFlowUseCaseProvider, updateUserUseCaseProvider, uploadAvatarUseCaseProvider, chatClientProvider, signOutUseCaseProvider, deleteUserUseCaseProvider, updateUserEmailUseCaseProvider, amplitudeServiceProvider);
  }

  /**
   * Constructs the view model directly from already-resolved dependencies and skips the providers;
   * get routes through here so construction lives in one place.
   */
  public static ProfileViewModel newInstance(UserFlowUseCase userFlowUseCase,
      UpdateUserUseCase updateUserUseCase, UploadAvatarUseCase uploadAvatarUseCase,
      ChatClient chatClient, SignOutUseCase signOutUseCase, DeleteUserUseCase deleteUserUseCase,
      UpdateUserEmailUseCase updateUserEmailUseCase, AmplitudeService amplitudeService) {
    return new ProfileViewModel(userFlowUseCase, updateUserUseCase, uploadAvatarUseCase, chatClient, signOutUseCase, deleteUserUseCase, updateUserEmailUseCase, amplitudeService);
  }
}
