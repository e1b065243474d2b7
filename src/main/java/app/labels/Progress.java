package app.labels;

/**
 * One Category row: its id and its name.
 */
public final class Progress {


    public int id;
    public String name;
}
