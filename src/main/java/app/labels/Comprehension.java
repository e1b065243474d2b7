/*
 * Holds a comprehension row's id and its passage, which starts as an empty string.
 */
package app.labels;

public final class Comprehension{
    public int id;
    public String passage="";


}
