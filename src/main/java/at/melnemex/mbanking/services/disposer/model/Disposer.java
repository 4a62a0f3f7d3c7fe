package at.melnemex.mbanking.services.disposer.model;

/**
 * One selectable banking backend: its environment name (TEST, INTEGRATION or PRODUCTION), an
 * optional id telling apart several backends of one environment, and a display name. Stored as
 * "environment#id", or the environment alone when there is no id.
 */
public class Disposer {

    public String environment;
    public String id;
    public String name;

    public Disposer(String environment, String id, String name) {
        this.environment = environment;
        this.id = id;
        this.name = name;
    }

    public String getEnvironment() {
        return environment;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // The display name wins when set, so the result can differ from the stored form. For
        // example, name "Main" gives "Main"; no name with "TEST" and id "2" gives "TEST#2"; no id
        // gives "TEST".
        if (name != null) {
            return name;
        }
        return id != null ? environment + "#" + id : environment;
    }
}
