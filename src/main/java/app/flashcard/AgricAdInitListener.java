package app.flashcard;

/**
 * Shared stateless instance; the callback ignores the reported status entirely.
 */
public final class AgricAdInitListener implements f.d.b.a.a.w.c {
    public static final AgricAdInitListener INSTANCE = new AgricAdInitListener();

    @Override
    public final void a(f.d.b.a.a.w.b_2 status) {
    }
}
