// Stand-in for the Stream chat compose library's resource class: the two drawables the app reads,
// placeholders in src/main/res/drawable whose ids src/main/res/values/public.xml pins.
package io.getstream.chat.android.compose;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static final int stream_compose_ic_arrow_down = 0x7f0802c0;
        public static final int stream_compose_ic_command = 0x7f0802c1;
    }
}
