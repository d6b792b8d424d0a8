/*
 * Keeps the two slot lambdas in static fields, created once when the class loads, for a Coil
 * SubcomposeAsyncImage to use in its loading and error slots. Each lambda has a typed invoke that
 * does the work and a boxed Function4 bridge that unwraps the Integer change flags and returns
 * Unit. The getters return these static fields, so every caller gets whatever instance the field
 * holds at that moment.
 */
package com.tortelio.app.ui.feature.activities.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import coil.compose.AsyncImagePainter;
import coil.compose.SubcomposeAsyncImageScope;

import com.tortelio.app.ui.designSystem.OhoLoaderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

// Loading and error placeholders of the announcement image, both drawn as a shimmer box.
public final class ComposableSingletonsAnnouncementItemKt {
    public static final ComposableSingletonsAnnouncementItemKt INSTANCE = new ComposableSingletonsAnnouncementItemKt();
    /**
     * The key passed to composableLambdaInstance identifies this lambda's group to the composer,
     * and false turns off tracking; the error lambda uses a different key, so the two groups stay
     * apart.
     */
    public static Function4<SubcomposeAsyncImageScope, AsyncImagePainter.State.Loading, Composer, Integer, Unit> lambda_1 = (Function4) ComposableLambdaKt.composableLambdaInstance(-333577628, false, new Function4<SubcomposeAsyncImageScope, AsyncImagePainter.State.Loading, Composer, Integer, Unit>() {
        public final void invoke(SubcomposeAsyncImageScope scope, AsyncImagePainter.State.Loading it, Composer composer, int changed) {
            // The body runs unless (changed & 0x81) equals 128 and the composer allows skipping:
            // changed = 0x80 masks to 128 and may skip, while 0x81 masks to 129 and always runs.
            if ((changed & 0x81) != 128 || !composer.getSkipping()) {
                // Tracing runs only while a trace is recording, and the label ties this section to
                // its lambda in trace output.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-333577628, changed, -1, "com.tortelio.app.ui.feature.activities.view.ComposableSingletons$AnnouncementItemKt.lambda-1.<anonymous> (AnnouncementItem.kt:171)");
                }
                // Passing 0 as the changed mask gives ShimmerBox no flags, so it decides on its
                // own whether to skip.
                OhoLoaderKt.ShimmerBox(composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return;
                }
                return;
            }
            // Reached only on the skip path, and it reuses what this group drew last time.
            composer.skipToGroupEnd();
        }

        // Unboxes changed, so a null Integer would throw NullPointerException here.
        @Override
        public Unit invoke(SubcomposeAsyncImageScope scope, AsyncImagePainter.State.Loading loading, Composer composer, Integer changed) {
            invoke(scope, loading, composer, changed.intValue());
            return Unit.INSTANCE;
        }
    });
    public static Function4<SubcomposeAsyncImageScope, AsyncImagePainter.State.Error, Composer, Integer, Unit> lambda_2 = (Function4) ComposableLambdaKt.composableLambdaInstance(989907098, false, new Function4<SubcomposeAsyncImageScope, AsyncImagePainter.State.Error, Composer, Integer, Unit>() {
        public final void invoke(SubcomposeAsyncImageScope scope, AsyncImagePainter.State.Error it, Composer composer, int changed) {
            // Same skip rule as the loading lambda.
            if ((changed & 0x81) != 128 || !composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(989907098, changed, -1, "com.tortelio.app.ui.feature.activities.view.ComposableSingletons$AnnouncementItemKt.lambda-2.<anonymous> (AnnouncementItem.kt:172)");
                }
                OhoLoaderKt.ShimmerBox(composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return;
                }
                return;
            }
            composer.skipToGroupEnd();
        }

        @Override
        public Unit invoke(SubcomposeAsyncImageScope scope, AsyncImagePainter.State.Error error, Composer composer, Integer changed) {
            invoke(scope, error, composer, changed.intValue());
            return Unit.INSTANCE;
        }
    });

    /**
     * Returns the static field itself, not a copy.
     */
    public final Function4<SubcomposeAsyncImageScope, AsyncImagePainter.State.Loading, Composer, Integer, Unit> getLambda_1$com_tortelio_app_2_16_0_77__prodRelease() {
        return lambda_1;
    }

    public final Function4<SubcomposeAsyncImageScope, AsyncImagePainter.State.Error, Composer, Integer, Unit> getLambda_2$com_tortelio_app_2_16_0_77__prodRelease() {
        return lambda_2;
    }
}
