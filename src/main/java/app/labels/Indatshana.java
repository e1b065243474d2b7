/*
 * Holds an Indatshana row's id and its passage, which starts as an empty string.
 */
package app.labels;

public final class Indatshana{
    public int id;
    public String passage="";


}
