/*
 * Supplies a FirebaseFirestore by calling provideFirebaseFirestore on the FirebaseModule instance
 * passed to create(). The module method takes no inputs, so only the module is stored, and each
 * get() calls it again.
 */
package com.tortelio.app.di;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseModule_ProvideFirebaseFirestoreFactory implements Factory<FirebaseFirestore> {
  private final FirebaseModule module;

  public FirebaseModule_ProvideFirebaseFirestoreFactory(FirebaseModule module) {
    this.module = module;
  }

  @Override
  public FirebaseFirestore get() {
    return provideFirebaseFirestore(module);
  }

  public static FirebaseModule_ProvideFirebaseFirestoreFactory create(FirebaseModule module) {
    return new FirebaseModule_ProvideFirebaseFirestoreFactory(module);
  }

  public static FirebaseFirestore provideFirebaseFirestore(FirebaseModule instance) {
    // A null return throws NullPointerException instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseFirestore());
  }
}
