/*
 * Keeps the FragmentManager given to the constructor in a public field.
 */
package app.flashcard;

import androidx.fragment.app.FragmentManager;

public class ManagerHolder {
    public FragmentManager manager;

    public ManagerHolder(FragmentManager manager, int containerId) {
        this.manager = manager;
    }
}
