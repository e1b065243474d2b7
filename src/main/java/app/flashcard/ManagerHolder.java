package app.flashcard;

import e.l.b.r;

/**
 * Keeps the given manager; the int argument is not stored.
 */
public class ManagerHolder {
    public r manager;

    public ManagerHolder(r manager, int i) {
        this.manager = manager;
    }
}
