package soltelin.zimgrseven.activities;

import f.d.b.a.a.w.b_2;
import f.d.b.a.a.w.c;

/**
 * Ad SDK initialization callback that ignores the reported status.
 */
public final class NoOpListener implements c {

    @Override
    public final void a(b_2 status) {
    }

    /**
     * It is stateless, so one shared instance serves every caller.
     */
    public static final NoOpListener instance = new NoOpListener();
}
