/*
 * Hilt registration for ChatViewModel. BindsModule maps the view model's class name to a
 * ChatViewModel.Factory typed as Object rather than to a ViewModel, and KeyModule adds the same
 * name to a string set. The two literals must stay identical.
 */
package com.tortelio.app.ui.components.chat;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChatViewModel_HiltModules {
  private ChatViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.tortelio.app.ui.components.chat.ChatViewModel")
    public abstract Object bind(ChatViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.tortelio.app.ui.components.chat.ChatViewModel";
    }
  }
}
