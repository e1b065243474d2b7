package app.flashcard;

/**
 * Shared stateless instance; the callback ignores the reported status entirely.
 */
public final class GpAdInitListener implements f.d.b.a.a.w.c {
    public static final GpAdInitListener INSTANCE = new GpAdInitListener();

    @Override
    public final void a(f.d.b.a.a.w.b_2 status) {
    }
}
