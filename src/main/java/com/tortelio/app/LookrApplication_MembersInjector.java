/*
 * Fills LookrApplication's programs, analytics, tracking and user fields. Five providers are
 * stored when the injector is built. injectMembers draws one value from each provider and passes
 * it to the matching static setter, which assigns the field. The setters also stand alone, for a
 * caller that already has the values.
 */
package com.tortelio.app;

import com.tortelio.app.data.repositories.analytics.CustomerTrackingService;
import com.tortelio.app.data.repositories.analytics.MediaTrackerService;
import com.tortelio.app.data.repositories.events.AmplitudeService;
import com.tortelio.app.data.repositories.program.ProgramsRepository;
import com.tortelio.app.data.repositories.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the five @Inject fields of LookrApplication. The component calls the static inject methods
 * directly; injectMembers reads each provider once, in field order.
 */
public final class LookrApplication_MembersInjector implements MembersInjector<LookrApplication> {
  private final Provider<ProgramsRepository> programsRepositoryProvider;

  private final Provider<AmplitudeService> amplitudeServiceProvider;

  private final Provider<CustomerTrackingService> customerTrackingServiceProvider;

  /**
   * Typed as MediaTrackerService while the provider and its setter carry the videoTracking name.
   */
  private final Provider<MediaTrackerService> videoTrackingServiceProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public LookrApplication_MembersInjector(Provider<ProgramsRepository> programsRepositoryProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<CustomerTrackingService> customerTrackingServiceProvider,
      Provider<MediaTrackerService> videoTrackingServiceProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Only stores the providers, so building this injector creates none of the five services.
    this.programsRepositoryProvider = programsRepositoryProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
    this.customerTrackingServiceProvider = customerTrackingServiceProvider;
    this.videoTrackingServiceProvider = videoTrackingServiceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<LookrApplication> create(
      Provider<ProgramsRepository> programsRepositoryProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<CustomerTrackingService> customerTrackingServiceProvider,
      Provider<MediaTrackerService> videoTrackingServiceProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Returns a new injector on every call; none is shared.
    return new LookrApplication_MembersInjector(programsRepositoryProvider, amplitudeServiceProvider, customerTrackingServiceProvider, videoTrackingServiceProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(LookrApplication instance) {
    // If any get() throws, the fields after it stay unset while those before it keep their new
    // values.
    injectProgramsRepository(instance, programsRepositoryProvider.get());
    injectAmplitudeService(instance, amplitudeServiceProvider.get());
    injectCustomerTrackingService(instance, customerTrackingServiceProvider.get());
    injectVideoTrackingService(instance, videoTrackingServiceProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectProgramsRepository(LookrApplication instance,
      ProgramsRepository programsRepository) {
    // Each setter writes straight into the field, so LookrApplication's fields must stay
    // non-private, non-final and reachable from this package.
    instance.programsRepository = programsRepository;
  }

  public static void injectAmplitudeService(LookrApplication instance,
      AmplitudeService amplitudeService) {
    instance.amplitudeService = amplitudeService;
  }

  public static void injectCustomerTrackingService(LookrApplication instance,
      CustomerTrackingService customerTrackingService) {
    instance.customerTrackingService = customerTrackingService;
  }

  public static void injectVideoTrackingService(LookrApplication instance,
      MediaTrackerService videoTrackingService) {
    // Stores the MediaTrackerService in the videoTrackingService field.
    instance.videoTrackingService = videoTrackingService;
  }

  public static void injectUserRepository(LookrApplication instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
