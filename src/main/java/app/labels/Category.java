/*
 * Holds a category name that starts empty and can be replaced through setName.
 */
package app.labels;

public final class Category{
    public String name="";

    public final void setName(String name) {
        this.name = name;
    }

}
