/*
 * Fills DeepLinkActivity's repository and coroutine-scope fields from three providers kept since
 * construction. injectMembers asks each provider for one value per call, in the order auth, user,
 * scope, and hands each value to a static setter that writes the field. The static setters also
 * work alone, for a caller that already holds the values.
 */
package com.tortelio.app;

import com.tortelio.app.data.repositories.auth.AuthRepository;
import com.tortelio.app.data.repositories.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Sets the three @Inject fields of DeepLinkActivity. The scope is the @IoCoroutineScope binding.
 */
public final class DeepLinkActivity_MembersInjector implements MembersInjector<DeepLinkActivity> {
  /**
   * Read only inside injectMembers, so the binding behind each provider decides whether a call
   * yields a shared or a fresh instance.
   */
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public DeepLinkActivity_MembersInjector(Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    // Only stores the providers, so building this injector creates none of the three values.
    this.authRepositoryProvider = authRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  /**
   * Returns a new injector on every call; nothing is cached here.
   */
  public static MembersInjector<DeepLinkActivity> create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new DeepLinkActivity_MembersInjector(authRepositoryProvider, userRepositoryProvider, coroutineScopeProvider);
  }

  @Override
  public void injectMembers(DeepLinkActivity instance) {
    // If a get() throws, the fields after it stay unset while the ones before it keep their new
    // values.
    injectAuthRepository(instance, authRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectCoroutineScope(instance, coroutineScopeProvider.get());
  }

  public static void injectAuthRepository(DeepLinkActivity instance,
      AuthRepository authRepository) {
    // A direct field write, so the target field must stay non-private, non-final and reachable
    // from this package.
    instance.authRepository = authRepository;
  }

  public static void injectUserRepository(DeepLinkActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectCoroutineScope(DeepLinkActivity instance,
      CoroutineScope coroutineScope) {
    instance.coroutineScope = coroutineScope;
  }
}
