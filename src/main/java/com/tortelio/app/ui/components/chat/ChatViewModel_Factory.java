/*
 * Builds ChatViewModel, which needs a channel id that the object graph cannot supply. Unlike the
 * other factories, this class implements no Factory interface, and its get takes the channel id as
 * an argument. The application, chat client, user-flow use case and chat-token use case come from
 * providers stored at construction. Each call to get resolves all four providers and constructs a
 * new view model for the given channel.
 */
package com.tortelio.app.ui.components.chat;

import android.app.Application;

import com.tortelio.app.domain.GetChatTokenUseCase;
import com.tortelio.app.domain.UserFlowUseCase;

import io.getstream.chat.android.client.ChatClient;

import javax.inject.Provider;

public final class ChatViewModel_Factory {
  private final Provider<Application> applicationProvider;

  private final Provider<ChatClient> chatClientProvider;

  private final Provider<UserFlowUseCase> userFlowUseCaseProvider;

  private final Provider<GetChatTokenUseCase> getChatTokenUseCaseProvider;

  public ChatViewModel_Factory(Provider<Application> applicationProvider,
      Provider<ChatClient> chatClientProvider, Provider<UserFlowUseCase> userFlowUseCaseProvider,
      Provider<GetChatTokenUseCase> getChatTokenUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.chatClientProvider = chatClientProvider;
    this.userFlowUseCaseProvider = userFlowUseCaseProvider;
    this.getChatTokenUseCaseProvider = getChatTokenUseCaseProvider;
  }

  /**
   * channelId goes through unchecked in third position, matching the ChatViewModel constructor, so
   * a null or empty id reaches the view model as given.
   */
  public ChatViewModel get(String channelId) {
    return newInstance(applicationProvider.get(), chatClientProvider.get(), channelId, userFlowUseCaseProvider.get(), getChatTokenUseCaseProvider.get());
  }

  public static ChatViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<ChatClient> chatClientProvider, Provider<UserFlowUseCase> userFlowUseCaseProvider,
      Provider<GetChatTokenUseCase> getChatTokenUseCaseProvider) {
    return new ChatViewModel_Factory(applicationProvider, chatClientProvider, userFlowUseCaseProvider, getChatTokenUseCaseProvider);
  }

  public static ChatViewModel newInstance(Application application, ChatClient chatClient,
      String channelId, UserFlowUseCase userFlowUseCase, GetChatTokenUseCase getChatTokenUseCase) {
    return new ChatViewModel(application, chatClient, channelId, userFlowUseCase, getChatTokenUseCase);
  }
}
