package at.privatra.sdk.bluetooth;

/**
 * The BlueBuy message protocol on the vending machine's characteristic: each message is framed as
 * 0x02, its id, 0x00, the payload, 0x00 0x00, 0x03 (JsonUtil.buildMessage); the id says what it carries.
 */
public final class BCBluetoothPayloadUtil {

    /**
     * These numbers go on the wire, so changing one breaks the protocol; reordering the constants
     * does not.
     */
    public enum MessageID {
        CRYPTO_REQUEST(0x01),
        CRYPTO_RESPONSE(0x02),
        BARCODE_TRANSFER(0x03),
        VEND_RESPONSE(0x04),
        ERROR(0x05),
        DISCONNECT(0x06);

        private final byte messageId;

        MessageID(int messageId) {
            // The cast keeps only the low 8 bits, and all ids here fit, so none change.
            this.messageId = (byte) messageId;
        }

        public byte getMessageId() {
            return messageId;
        }
    }
}
