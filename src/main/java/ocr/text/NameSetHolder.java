/*
 * Pairs a required NameSetSource owner with a mutable name set that starts empty. A null owner
 * throws NullPointerException.
 */
package ocr.text;

import java.util.Collection;
import java.util.HashSet;

public final class NameSetHolder {

    public final NameSetSource owner;

    public Collection<String> names;


    public NameSetHolder(NameSetSource entry) {

        names = new HashSet<>();

        if (entry == null) {
            throw null;
        }

        owner = entry;
    }

}
