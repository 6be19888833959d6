/*
 * Holds an id and a name set at construction; subclasses can reach both fields directly.
 */
package unnamed;

public class NamedItem {

    protected long id;
    protected String name;

    public long getId() {
        return this.id;
    }

    public NamedItem(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
