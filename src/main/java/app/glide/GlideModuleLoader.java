/*
 * Builds a GlideModule from a fully qualified class name by reflection. It looks the class up,
 * calls its no-argument constructor, then checks that the new object implements GlideModule. Every
 * failure becomes an unchecked exception carrying the cause, so a caller never receives null.
 */
package app.glide;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

@Deprecated
public final class GlideModuleLoader {

    public static GlideModule instantiate(String className) {
        Class<?> glideModuleClass;
        try {
            glideModuleClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }

        Object module;
        try {
            // getDeclaredConstructor also finds non-public no-argument constructors, but
            // newInstance on an inaccessible one throws IllegalAccessException.
            Constructor<?> constructor = glideModuleClass.getDeclaredConstructor();
            module = constructor.newInstance();
        } catch (InstantiationException e) {
            throwInstantiationError(glideModuleClass, e);
            // Never reached, since throwInstantiationError always throws; the return keeps module
            // definitely assigned after the try.
            return null;
        } catch (IllegalAccessException e) {
            throwInstantiationError(glideModuleClass, e);
            return null;
        } catch (NoSuchMethodException e) {
            throwInstantiationError(glideModuleClass, e);
            return null;
        } catch (InvocationTargetException e) {
            throwInstantiationError(glideModuleClass, e);
            return null;
        }
        // A class that loads and constructs but lacks the interface fails here, with the object's
        // toString in the message.
        if (!(module instanceof GlideModule)) {
            throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
        }
        return (GlideModule) module;
    }

    public static void throwInstantiationError(Class<?> glideModuleClass, Exception e) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + glideModuleClass, e);
    }
}
