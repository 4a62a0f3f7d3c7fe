/*
 * Holds one shared Gson TypeToken for the plain Object type.
 */
package app.types;

import com.google.gson.reflect.TypeToken;

public final class ObjectTypes {

    public static final TypeToken<Object> objectType = new TypeToken<Object>() {
    };
}
