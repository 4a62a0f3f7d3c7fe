package app.types;

import tokens.TypeTokens;

public final class ObjectTypes {

    /**
     * The anonymous subclass with an empty body captures Object as its type argument, so this
     * token stands for plain Object.
     */
    public static final TypeTokens.TypeToken<Object> objectType = new TypeTokens.TypeToken<Object>() {
    };
}
