/*
 * Holds a shared singleton instance of an EnumVerifier that declares no members.
 */
package ocr.text;

public final class NullMessageInfoFactory implements EnumVerifier {
    public static final EnumVerifier INSTANCE = new NullMessageInfoFactory();
}
