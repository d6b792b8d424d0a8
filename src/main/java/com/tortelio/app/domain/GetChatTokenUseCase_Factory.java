/*
 * Creates GetChatTokenUseCase objects. get() obtains a ChatTokenRepository from the provider, and
 * newInstance passes it to the constructor, giving a new use case for every request.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.chat.ChatTokenRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetChatTokenUseCase_Factory implements Factory<GetChatTokenUseCase> {
  /**
   * The same repository type is also injected into CreateUserUseCase through that use case's own
   * factory.
   */
  private final Provider<ChatTokenRepository> chatTokenRepositoryProvider;

  public GetChatTokenUseCase_Factory(Provider<ChatTokenRepository> chatTokenRepositoryProvider) {
    this.chatTokenRepositoryProvider = chatTokenRepositoryProvider;
  }

  @Override
  public GetChatTokenUseCase get() {
    return newInstance(chatTokenRepositoryProvider.get());
  }

  public static GetChatTokenUseCase_Factory create(
      Provider<ChatTokenRepository> chatTokenRepositoryProvider) {
    return new GetChatTokenUseCase_Factory(chatTokenRepositoryProvider);
  }

  public static GetChatTokenUseCase newInstance(ChatTokenRepository chatTokenRepository) {
    return new GetChatTokenUseCase(chatTokenRepository);
  }
}
