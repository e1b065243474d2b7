package app.labels;

/**
 * Holds a single counter, which starts at zero.
 */
public final class Progress {


    public int count;
    // The name of the category this row counts for.
    public String label;
}
