package soltelin.zimgrseven.activities;

import f.d.b.a.a.w.b_2;
import f.d.b.a.a.w.c;

/**
 * Has no state, so one shared instance serves every caller.
 */
final class NoOpListener implements c {
    @Override
    public final void a(b_2 initializationStatus) {
    }

    public static final NoOpListener INSTANCE = new NoOpListener();
}
