/*
 * Holds one composition title, which starts as an empty string.
 */
package app.labels;

public final class CompositionTitle{

    public String title="";


}
