package soltelin.zimgrseven.activities;

import f.d.b.a.a.w.b_2;
import f.d.b.a.a.w.c;

/**
 * Stateless callback for l.s; its status is ignored.
 */
public final class NoOpCallback implements c {
   public static final NoOpCallback INSTANCE = new NoOpCallback();

   @Override
   public final void a(b_2 status) {
   }
}
