/*
 * Drives one Bluetooth LE session with a vending machine, from link-up to the end of a vend. The
 * usual order is connect, discover services, read the target characteristic, enable its
 * notifications through its configuration descriptor, then start the session once that descriptor
 * write completes. Starting the session means either a Diffie-Hellman key exchange or sending a
 * stored secret. State is shared through the connector's fields (state, gatt, characteristic,
 * read/write buffers, last sent payload, logs) and the manager's fields (session key, key holder,
 * machine states, callbacks). Notifications are ignored until the connector reaches SUCCEEDED.
 * They are joined into frames, then either decrypted with the session key or handed on according
 * to the machine's current state.
 */
package app.valrerel;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;

import at.privatra.sdk.bluetooth.BCBluetoothManagerImpl;
import at.privatra.sdk.bluetooth.BCBluetoothPayloadUtil;
import at.privatra.sdk.bluetooth.BCVendingMachine;
import at.privatra.sdk.bluetooth.BCVendingMachineImpl;
import at.privatra.sdk.bluetooth.BCVendingMachineState;
import at.privatra.sdk.bluetooth.R;

import app.lzma.JsonUtil;
import app.util.StringHelper;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHPublicKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class VendingGattCallback extends BluetoothGattCallback {

    /**
     * Connector whose fields this callback reads and updates; every callback below routes its
     * results through it and through its manager.
     */
    public final BleVendingConnector connection;

    public VendingGattCallback(BleVendingConnector connection) {
        this.connection = connection;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        super.onConnectionStateChange(gatt, status, newState);

        // The switch compares enum ordinals, so reordering the ConnectionState constants changes
        // which branch each state takes.
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            connection.state.name();
            // Ordinal 1 continues the setup; ordinals 2 to 4 mean the connection arrived after
            // connecting was stopped, so the link is closed and marked FAILED; any other ordinal
            // is ignored.
            switch (connection.state.ordinal()) {
                case 1:
                connection.connectLog.addStep("onBluetoothDeviceConnected");
                connection.connectLog.finish();
                // Stores the handle before discovery so later callbacks and writes go through this
                // same gatt.
                connection.gatt = gatt;
                // Discovery is asynchronous; its result arrives in onServicesDiscovered, and the
                // state set next is what that step runs under.
                gatt.discoverServices();
                connection.state = BleVendingConnector.ConnectionState.DISCOVER_SERVICES;
                break;
                case 2:
                case 3:
                case 4:
                connection.connectLog.addStep("onBluetoothDeviceConnected but connecting was stopped already");
                connection.connectLog.finish();
                // If this gatt is the stored one, the field is cleared after closing so no later
                // code uses a closed handle; a different gatt is closed without touching the
                // stored one.
                if (connection.gatt == gatt) {
                    connection.gatt.close();
                    connection.gatt = null;
                } else {
                    gatt.close();
                }
                connection.state = BleVendingConnector.ConnectionState.FAILED;
                break;
                default:
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            connection.state.name();
            // Ordinal 0 ignores the disconnect; ordinals 1 and 2 reconnect to the same device; any
            // other ordinal tears the session down.
            switch (connection.state.ordinal()) {
                case 0:
                    break;
                case 1:
                case 2:
                    // the connection dropped while it was still being set up, so try again
                    connection.connect(gatt.getDevice(), null);
                    break;
                default:
                    // Only READ_CHARACTERISTIC is forced to FAILED here; the other states in this
                    // branch keep their value.
                    if (connection.state == BleVendingConnector.ConnectionState.READ_CHARACTERISTIC) {
                        connection.state = BleVendingConnector.ConnectionState.FAILED;
                    }
                    // Dropping the pending payload stops a later reconnect from resending data
                    // meant for the lost link.
                    connection.pendingPayload = null;
                    connection.connectLog.addStep("onBluetoothDeviceDisconnected");
                    connection.connectLog.finish();
                    BCBluetoothManagerImpl manager = (BCBluetoothManagerImpl) connection.manager;
                    BCVendingMachineImpl vendingMachine = manager.findVendingMachine(gatt.getDevice());
                    if (vendingMachine != null) {
                        JsonUtil.logInfo("BCBluetoothManager",
                                String.format("Disconnected from vending machine '%s'.", vendingMachine.getName()));
                        // Captured before the state is overwritten with NOT_CONNECTED; checking
                        // afterwards would always see NOT_CONNECTED and would report the
                        // disconnect even after a finished vend.
                        boolean vendingComplete = vendingMachine.getState() == BCVendingMachineState.VENDING_COMPLETE;
                        vendingMachine.state = BCVendingMachineState.NOT_CONNECTED;
                        // A disconnect after VENDING_COMPLETE is the normal end of a session, so
                        // listeners are notified on the main thread only for the other states.
                        if (!vendingComplete) {
                            manager.mainHandler.post(new DisconnectNotifier(manager, vendingMachine));
                        }
                    }
                    // Same close rule as in the connected branch: clear the stored handle only
                    // when it is this gatt.
                    if (connection.gatt == gatt) {
                        connection.gatt.close();
                        connection.gatt = null;
                    } else {
                        gatt.close();
                    }
                    break;
            }
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);

        // The status argument is not checked; a missing service or characteristic alone marks the
        // device as not compatible.
        BluetoothGattService service = gatt.getService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"));
        if (service != null) {
            connection.connectLog.addStep(String.format(Locale.US, "onServicesDiscovered '%s'", service.getUuid()));

            BluetoothGattCharacteristic characteristic
                    = service.getCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"));
            // Without the characteristic no data can be exchanged, so the manager is told the
            // connection failed and the gatt is closed right away.
            if (characteristic == null) {
                connection.connectLog.addStep("onBluetoothDeviceNotCompatible");
                connection.connectLog.finish();

                BCBluetoothManagerImpl manager = (BCBluetoothManagerImpl) connection.manager;
                manager.onDeviceConnectionFailed(gatt.getDevice());

                gatt.close();
            } else {
                // Stored so onCharacteristicChanged can match notifications by identity against
                // this exact object.
                connection.characteristic = characteristic;
                // The read result comes back in onCharacteristicRead, which goes on to enable
                // notifications.
                gatt.readCharacteristic(characteristic);
                connection.state = BleVendingConnector.ConnectionState.READ_CHARACTERISTIC;
            }
        } else {
            connection.connectLog.addStep("onBluetoothDeviceNotCompatible");
            connection.connectLog.finish();

            BCBluetoothManagerImpl manager = (BCBluetoothManagerImpl) connection.manager;
            manager.onDeviceConnectionFailed(gatt.getDevice());

            gatt.close();
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicRead(gatt, characteristic, status);

        if (status == BluetoothGatt.GATT_SUCCESS) {
            connection.processLog.addStep("onCharacteristicRead");

            // Notifications need two steps: enable them locally, then write the enable value into
            // the client characteristic configuration descriptor on the device.
            if (gatt.setCharacteristicNotification(characteristic, true)) {
                // client characteristic configuration descriptor
                UUID uuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(uuid);
                // The chain stops at the first false: a missing descriptor, a rejected value, or a
                // write that could not be queued all go to the failure branch.
                if (descriptor != null && descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
                        && gatt.writeDescriptor(descriptor)) {
                    // SUCCEEDED is set when the descriptor write is queued, not when it completes,
                    // so notifications are accepted from this point on.
                    connection.state = BleVendingConnector.ConnectionState.SUCCEEDED;

                    BCBluetoothManagerImpl manager = (BCBluetoothManagerImpl) connection.manager;
                    BCVendingMachineImpl vendingMachine = manager.findVendingMachine(gatt.getDevice());
                    if (vendingMachine != null) {
                        // Every machine in the manager's list is reset first, so afterwards at
                        // most the found machine of that list is CONNECTED.
                        for (BCVendingMachine machine : manager.vendingMachines) {
                            ((BCVendingMachineImpl) machine).state = BCVendingMachineState.NOT_CONNECTED;
                        }

                        vendingMachine.state = BCVendingMachineState.CONNECTED;
                    }
                } else {
                    connection.connectLog.addStep("onBluetoothDeviceNotCompatible");
                    connection.connectLog.finish();

                    BCBluetoothManagerImpl manager = (BCBluetoothManagerImpl) connection.manager;
                    manager.onDeviceConnectionFailed(gatt.getDevice());

                    // All three failure paths do the same thing: report to the manager, reset the
                    // connector, and mark it FAILED.
                    connection.resetConnection();
                    connection.state = BleVendingConnector.ConnectionState.FAILED;
                }
            } else {
                connection.connectLog.addStep("onBluetoothDeviceNotCompatible");
                connection.connectLog.finish();

                BCBluetoothManagerImpl manager = (BCBluetoothManagerImpl) connection.manager;
                manager.onDeviceConnectionFailed(gatt.getDevice());

                connection.resetConnection();
                connection.state = BleVendingConnector.ConnectionState.FAILED;
            }
        } else {
            connection.connectLog.addStep("onBluetoothDeviceNotCompatible");
            connection.connectLog.finish();

            BCBluetoothManagerImpl manager = (BCBluetoothManagerImpl) connection.manager;
            manager.onDeviceConnectionFailed(gatt.getDevice());

            connection.resetConnection();
            connection.state = BleVendingConnector.ConnectionState.FAILED;
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);

        if (status == BluetoothGatt.GATT_SUCCESS) {
            connection.connectLog.addStep("onBluetoothDescriptorWriteSuccess");
            connection.connectLog.finish();

            // Stores the gatt again because a later write step may run on this handle.
            connection.gatt = gatt;

            BCBluetoothManagerImpl manager = (BCBluetoothManagerImpl) connection.manager;
            BCVendingMachineImpl vendingMachine = manager.findVendingMachine(gatt.getDevice());
            if (vendingMachine != null) {
                // A machine with the connected flag in the CONNECTED state starts a key exchange;
                // without the flag, a CONNECTED machine gets its stored secret sent as is.
                if (vendingMachine.connected && vendingMachine.getState() == BCVendingMachineState.CONNECTED) { // start the Diffie-Hellman key exchange
                    // The key holder is kept in the manager because the shared secret can only be
                    // derived later, when the machine's crypto response arrives.
                    DhKeyHolder keyHolder = new DhKeyHolder(DhGroup.GROUP_5);
                    manager.paymentHelper = keyHolder;
                    DHPublicKey publicKey = keyHolder.publicKey;
                    // toByteArray gives the two's-complement form, so a public value with its top
                    // bit set gets an extra leading zero byte.
                    byte[] publicKeyBytes = publicKey != null ? publicKey.getY().toByteArray() : null;
                    // Payload layout: a leading byte 1 followed by the public value; a 128-byte
                    // value gives a 129-byte payload.
                    byte[] payload = new byte[publicKeyBytes.length + 1];
                    payload[0] = 1;
                    System.arraycopy(publicKeyBytes, 0, payload, 1, publicKeyBytes.length);

                    // The true flag asks buildMessage to frame this request differently from the
                    // barcode message built later with false.
                    byte[] message = JsonUtil.buildMessage(BCBluetoothPayloadUtil.MessageID.CRYPTO_REQUEST, payload, true);
                    manager.scanner.sendPayload(message);
                } else {
                    if (vendingMachine.getState() == BCVendingMachineState.CONNECTED) {
                        // The secret is sent without framing or encryption, and nothing is sent
                        // when the machine has none.
                        byte[] key = vendingMachine.secret;
                        if (key != null) {
                            manager.scanner.sendPayload(key);
                        }
                    }
                }
            }
        } else {
            connection.connectLog.addStep("onBluetoothDescriptorWriteError");
            connection.connectLog.finish();

            BCBluetoothManagerImpl manager = (BCBluetoothManagerImpl) connection.manager;
            BCVendingMachineImpl vendingMachine = manager.findVendingMachine(gatt.getDevice());
            if (vendingMachine != null) {
                // Listeners hear of the failure on the main thread, while the connector is reset
                // here on the callback thread.
                manager.mainHandler.post(new ConnectFailedNotifier(manager, vendingMachine));
            }

            connection.resetConnection();
            connection.state = BleVendingConnector.ConnectionState.FAILED;
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);

        if (status == BluetoothGatt.GATT_SUCCESS) {
            // A non-empty write buffer means more chunks remain; each is written 75 ms after the
            // last one succeeds, so only one write is in flight at a time.
            if (connection.writeBuffer != null && connection.writeBuffer.length > 0) {
                // send the next chunk after a short delay
                connection.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        connection.writeNextChunk(gatt, characteristic);
                    }
                }, 75L);
            } else {
                JsonUtil.logDebug("BluetoothHelper", "onCharacteristicWrite: Full payload sent.");

                connection.processLog.addStep("onBluetoothGattWriteSuccess");
                connection.processLog.finish();

                // Only a send that set sendingPayload resets the connection after its last chunk;
                // other writes leave the link open.
                if (connection.sendingPayload) {
                    connection.sendingPayload = false;
                    connection.pendingPayload = null;
                    connection.resetConnection();
                }
            }
        } else { // write failed
            connection.processLog.addStep("onBluetoothGattWriteError");
            connection.processLog.finish();

            BCBluetoothManagerImpl manager = (BCBluetoothManagerImpl) connection.manager;
            BCVendingMachineImpl vendingMachine = manager.findVendingMachine(gatt.getDevice());
            if (vendingMachine != null) {
                // This switch also uses ordinals: 0 to 2 count as a failed connect, 5 to 7 as a
                // failed payment; a write failure in any other state is only logged.
                switch (vendingMachine.getState().ordinal()) {
                    case 0:
                    case 1:
                    case 2:
                        vendingMachine.state = BCVendingMachineState.NOT_CONNECTED_DUE_TO_ERROR;
                        manager.resetConnection();
                        manager.mainHandler.post(new ConnectFailedNotifierAlt(manager, vendingMachine));
                        break;
                    case 5:
                    case 6:
                    case 7:
                        vendingMachine.state = BCVendingMachineState.NOT_CONNECTED_DUE_TO_ERROR;
                        manager.resetConnection();
                        manager.mainHandler.post(new PaymentDoneFailureNotifier(manager));
                        break;
                    default:
                }
            }
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);

        // Both the object identity and the SUCCEEDED state must match; anything else, including
        // notifications before setup finishes, is dropped.
        if (characteristic == connection.characteristic && connection.state == BleVendingConnector.ConnectionState.SUCCEEDED) {
            byte[] payload = characteristic.getValue();
            // Empty notifications are dropped before logging so they never reach the frame buffer.
            if (payload == null || payload.length == 0) {
                return;
            }
            JsonUtil.logDebug("BluetoothHelper", StringHelper.stringToBuilder("Received characteristic changed notification: ").append(JsonUtil.bytesToHexString(payload)).toString());

            connection.processLog.addStep(String.format(Locale.US, "onCharacteristicChanged with payload '%s'", JsonUtil.bytesToHexString(payload)));

            // A chunk starting with 2 opens a new frame unless the buffered bytes end in an
            // unpaired escape, in which case that 2 is escaped data and is appended.
            boolean isNewData
                    = payload[0] == 2
                    && (connection.readBuffer == null || !endsInEscape(connection.readBuffer, connection.readBuffer.length));
            // With no buffer yet, any chunk starts one, even one that does not begin with 2.
            if (isNewData || connection.readBuffer == null) {
                connection.readBuffer = payload;
            } else {
                // Appending example: a 20-byte buffer plus a 5-byte chunk gives a 25-byte buffer,
                // the old bytes first.
                byte[] readBuffer = new byte[connection.readBuffer.length + payload.length];
                System.arraycopy(connection.readBuffer, 0, readBuffer, 0, connection.readBuffer.length);
                System.arraycopy(payload, 0, readBuffer, connection.readBuffer.length, payload.length);
                connection.readBuffer = readBuffer;
            }

            byte[] readBuffer = connection.readBuffer;
                // A frame is complete when it has at least two bytes and ends in a 3 that is not
                // escaped. For example, [2, 5, 3] is complete, while [2, 5, 16, 3] is not, because
                // the 16 escapes the 3.
                boolean isComplete = readBuffer.length >= 2
                        && readBuffer[readBuffer.length-1] == 3
                        && !endsInEscape(readBuffer, readBuffer.length - 1);
                if (isComplete) {
                    connection.processLog.finish();

                    // A frame equal to the last payload we sent is our own echo; it is cleared so
                    // that only the first copy is skipped.
                    if (connection.payload != null && connection.readBuffer != null && Arrays.equals(connection.readBuffer, connection.payload)) {
                        JsonUtil.logDebug("BluetoothHelper", "Received ECHO");
                        connection.payload = null; // reset payload on received echo
                        return; // skip further processing on echo
                    }

                    byte[] received = connection.readBuffer;
                    BCBluetoothManagerImpl manager = (BCBluetoothManagerImpl) connection.manager;
                    BCVendingMachineImpl vendingMachine = manager.findVendingMachine(gatt.getDevice());
                    if (vendingMachine == null) {
                        return;
                    }
                    JsonUtil.logInfo("BCBluetoothManager",
                            String.format(Locale.US, "Received payload from '%s': %s", vendingMachine.getName(),
                                    JsonUtil.bytesToHexString(received)));

                    // Machines with the connected flag use the encrypted protocol handled in this
                    // block; the others fall through to the state switch at the end.
                    if (vendingMachine.connected) {
                        manager.cancelTimeout();
                        // received[1] is read as the message id; the frame is known to have at
                        // least two bytes here.
                        if (received[1] == BCBluetoothPayloadUtil.MessageID.CRYPTO_RESPONSE.getMessageId()) {
                            // Seven bytes are framing around the key, so a shorter frame cannot
                            // hold one and fails the connection.
                            if (received.length < 7) {
                                manager.failConnection(vendingMachine);
                                return;
                            }
                            // Keeps the bytes from index 4 up to the last three. For example, a
                            // 12-byte frame gives the 5 bytes at indexes 4 to 8.
                            byte[] escapedKey = new byte[received.length - 7];
                            System.arraycopy(received, 4, escapedKey, 0, received.length - 7);
                            // Escapes are removed before the key is read as a number; read with
                            // them in, the value would be wrong.
                            byte[] remoteKey = JsonUtil.unstuffBytes(escapedKey);
                            // This is the holder created in onDescriptorWrite; without it, or
                            // without its private key or group, no secret can be derived.
                            DhKeyHolder keyHolder = manager.paymentHelper;
                            byte[] sharedSecret;
                            if (keyHolder != null && keyHolder.privateKey != null && keyHolder.group != null) {
                                try {
                                    KeyAgreement keyAgreement = KeyAgreement.getInstance("DiffieHellman");
                                    keyAgreement.init(keyHolder.privateKey);
                                    // a leading zero byte keeps the public value positive
                                    ByteBuffer buffer = ByteBuffer.allocate(remoteKey.length + 1);
                                    buffer.put((byte) 0);
                                    buffer.put(remoteKey);
                                    // With the zero prefix, a first byte such as 0xFF still gives
                                    // a positive value rather than a negative one.
                                    BigInteger remoteY = new BigInteger(buffer.array());
                                    // The group stores its prime as a hex string and its generator
                                    // as a number; both must match the group used to build our own
                                    // key.
                                    BigInteger prime = new BigInteger(keyHolder.group.prime, 16);
                                    BigInteger generator = BigInteger.valueOf(keyHolder.group.generator);
                                    DHPublicKeySpec spec = new DHPublicKeySpec(remoteY, prime, generator);
                                    keyAgreement.doPhase(KeyFactory.getInstance("DiffieHellman")
                                            .generatePublic(spec), true);
                                    // Any failure in the agreement, including a remote value the
                                    // provider rejects, is caught and gives a null secret, which
                                    // fails the connection further down.
                                    sharedSecret = keyAgreement.generateSecret();
                                } catch (Exception ex) {
                                    JsonUtil.logError("BCBluetoothCryptoDHKey", "Error while generating DH-Secret.");
                                    sharedSecret = null;
                                }
                            } else {
                                sharedSecret = null;
                            }
                            if (sharedSecret != null) {
                                byte[] sessionKey;
                                try {
                                    MessageDigest digest = MessageDigest.getInstance("SHA-256");
                                    digest.reset();
                                    // SHA-256 always gives 32 bytes, so the session key is a
                                    // 32-byte AES key whatever the length of the shared secret.
                                    sessionKey = digest.digest(sharedSecret);
                                } catch (Exception ex) {
                                    JsonUtil.primaryLogger.e("BCBluetoothCryptoAESCipher",
                                            "Error while applying hash transformation.");
                                    sessionKey = null;
                                }
                                // Stored even when null, so a failed hash also clears any key from
                                // an earlier session.
                                manager.sessionKey = sessionKey;
                                if (sessionKey != null) {
                                    try {
                                        // The machine's connectionId is sent as the barcode, UTF-8
                                        // encoded, then framed and encrypted with the new session
                                        // key.
                                        byte[] barcode = vendingMachine.connectionId.getBytes("UTF-8");
                                        byte[] message = JsonUtil.encryptAndFrame(JsonUtil.buildMessage(BCBluetoothPayloadUtil.MessageID.BARCODE_TRANSFER,
                                                barcode, false), manager.sessionKey);
                                        // A failed encryption gives no message to send.
                                        if (message == null) {
                                            manager.failConnection(vendingMachine);
                                            return;
                                        }
                                        manager.scanner.sendPayload(message);
                                        // SESSION_STARTED is set only after the encrypted barcode
                                        // has been handed to the scanner.
                                        vendingMachine.state = BCVendingMachineState.SESSION_STARTED;
                                        if (manager.internalCallback != null) {
                                            manager.internalCallback.didConnectToVendingMachine(vendingMachine, null);
                                        }
                                        return;
                                    } catch (UnsupportedEncodingException ex) {
                                        JsonUtil.logError("BCBluetoothManager", "Failed to transfer barcode.");
                                        manager.failConnection(vendingMachine);
                                        return;
                                    }
                                }
                                manager.failConnection(vendingMachine);
                                return;
                            }
                            // Reached when no shared secret could be derived; every path out of a
                            // crypto response returns, so those frames never reach the decrypt
                            // code below.
                            manager.failConnection(vendingMachine);
                            return;
                        }

                        // Drops the first and last byte of the frame; a 40-byte frame gives 38
                        // escaped bytes.
                        byte[] escapedData = new byte[received.length - 2];
                        System.arraycopy(received, 1, escapedData, 0, received.length - 2);
                        byte[] data = JsonUtil.unstuffBytes(escapedData);
                        byte[] sessionKey = manager.sessionKey;
                        byte[] decrypted;
                        // The unstuffed data is laid out as a 16-byte IV followed by the
                        // ciphertext; shorter data is treated as a decrypt failure.
                        if (data != null && data.length >= 16) {
                            byte[] iv = new byte[16];
                            System.arraycopy(data, 0, iv, 0, 16);
                            byte[] encrypted = new byte[data.length - 16];
                            System.arraycopy(data, 16, encrypted, 0, data.length - 16);
                            try {
                                // With NoPadding the ciphertext length must be a multiple of 16;
                                // any other length throws and gives null.
                                Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
                                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(sessionKey, "AES/CBC/NoPadding"),
                                        new IvParameterSpec(iv));
                                decrypted = cipher.doFinal(encrypted);
                            } catch (Exception ex) {
                                JsonUtil.primaryLogger.e("BCBluetoothCryptoAESCipher", "Failed to decrypt data.");
                                decrypted = null;
                            }
                        } else {
                            JsonUtil.primaryLogger.e("BCBluetoothCryptoAESCipher", "Failed to decrypt data.");
                            decrypted = null;
                        }
                        byte[] message;
                        if (decrypted != null) {
                            // strip the trailing zero padding
                            int length = decrypted.length;
                            // Walks back from the end over zero bytes. For example, [9, 7, 0, 0]
                            // stops at index 1 and keeps [9, 7], while all-zero data ends at -1
                            // and gives an empty array.
                            while (--length >= 0 && decrypted[length] == 0) {}
                            message = Arrays.copyOf(decrypted, length + 1);
                        } else {
                            message = new byte[0];
                        }
                        // A failed decrypt leaves an empty message whose id reads as 0, so it
                        // matches neither known type and ends in the unknown-message branch.
                        byte messageId = message.length > 1 ? message[1] : 0;
                        // A vend response needs at least 9 bytes to hold the amount and the text
                        // span read below.
                        if (message.length >= 9 && messageId == BCBluetoothPayloadUtil.MessageID.VEND_RESPONSE.getMessageId()) {
                            // The amount is read from two bytes as byte3 times 100 plus byte4; for
                            // example 2 and 50 give 250.
                            vendingMachine.amount = message[3] * 100 + message[4];
                            // The text runs from index 6 and leaves out the last three bytes; a
                            // 12-byte message gives the 3 bytes at indexes 6 to 8.
                            byte[] text = new byte[message.length - 9];
                            System.arraycopy(message, 6, text, 0, message.length - 9);
                            vendingMachine.merchant = new String(text);
                            vendingMachine.state = BCVendingMachineState.VENDING_COMPLETE;
                            BCBluetoothManagerImpl.BCBluetoothManagerCallbackInternal callback = manager.internalCallback;
                            if (callback != null) {
                                callback.didDropProduct(null);
                            }
                            return;
                        }
                        // Error message: byte 3 picks the text; codes 0, 1, 3 and 4 have their own
                        // strings, and any other code gets the generic payment failure.
                        if (message.length >= 4 && messageId == BCBluetoothPayloadUtil.MessageID.ERROR.getMessageId()) {
                            String errorMessage;
                            switch (message[3]) {
                                case 0:
                                    errorMessage = manager.context.getString(R.string.privatra_sdk_bluetooth_online_error_code_0);
                                    break;
                                case 1:
                                    errorMessage = manager.context.getString(R.string.privatra_sdk_bluetooth_online_error_code_1);
                                    break;
                                case 3:
                                    errorMessage = manager.context.getString(R.string.privatra_sdk_bluetooth_online_error_code_3);
                                    break;
                                case 4:
                                    errorMessage = manager.context.getString(R.string.privatra_sdk_bluetooth_online_error_code_4);
                                    break;
                                default:
                                    errorMessage = manager.context.getString(R.string.privatra_sdk_bluetooth_error_payment_done_failure);
                            }
                            // The state is set to VENDING_COMPLETE even on an error, so the next
                            // disconnect does not post a disconnect notice.
                            vendingMachine.state = BCVendingMachineState.VENDING_COMPLETE;
                            BCBluetoothManagerImpl.BCBluetoothManagerCallbackInternal callback = manager.internalCallback;
                            if (callback != null) {
                                callback.didDropProduct(new PaymentIoException(errorMessage));
                            }
                            return;
                        }
                        // Any other decrypted content fails the session and reports a generic
                        // payment error through didDropProduct.
                        JsonUtil.logError("BCBluetoothManager", "Error receiving payment response. Unknown message type.");
                        vendingMachine.state = BCVendingMachineState.NOT_CONNECTED_DUE_TO_ERROR;
                        manager.resetConnection();
                        BCBluetoothManagerImpl.BCBluetoothManagerCallbackInternal callback = manager.internalCallback;
                        if (callback != null) {
                            String errorMessage = manager.context.getString(R.string.privatra_sdk_bluetooth_error_payment_done_failure);
                            callback.didDropProduct(new PaymentIoException(errorMessage));
                        }
                        return;
                    }

                    // Without the connected flag, the next step depends on the machine state's
                    // ordinal; reordering BCVendingMachineState would change these cases.
                    switch (vendingMachine.getState().ordinal()) {
                        case 2:
                            // Starting the session runs on the AsyncTask thread pool and gets the
                            // raw frame as received.
                            new StartSessionTask(manager, received, vendingMachine)
                                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                            return;
                        case 3:
                        case 4:
                        case 6:
                            // APP_PRODUCT_SELECTION falls in this group and is moved back to
                            // SESSION_STARTED before the payment request is made.
                            if (vendingMachine.getState() == BCVendingMachineState.APP_PRODUCT_SELECTION) {
                                JsonUtil.logInfo("BCBluetoothManager", "User manually selected a product.");
                                vendingMachine.state = BCVendingMachineState.SESSION_STARTED;
                            }
                            try {
                                // initPayment is called inline here, unlike the two other cases
                                // that hand the frame to an AsyncTask. It gets the current order
                                // id and the whole raw frame Base64-encoded.
                                PaymentInitResult result = manager.restClient.initPayment(vendingMachine.orderId, Base64.encodeToString(received, Base64.DEFAULT));
                                manager.checkRestResponse(result);
                                // The state and fields are updated only after checkRestResponse
                                // returns; if it throws, the catch below marks the error instead.
                                vendingMachine.state = BCVendingMachineState.PRODUCT_SELECTED;
                                vendingMachine.orderId = result.sessionId;
                                vendingMachine.merchant = result.productName;
                                vendingMachine.token = result.productCode;
                                vendingMachine.amount = result.amount;
                                vendingMachine.currency = result.currency;
                                if (TextUtils.isEmpty(vendingMachine.getCurrency())) {
                                    vendingMachine.currency = manager.context.getString(R.string.privatra_sdk_bluetooth_currency_default);
                                }
                                if (manager.internalCallback != null) {
                                    manager.internalCallback.requestPayment(null);
                                }
                                return;
                            } catch (Exception ex) {
                                JsonUtil.logError("BCBluetoothManager",
                                        "Could not initialize payment with vending machine.");
                                vendingMachine.state = BCVendingMachineState.NOT_CONNECTED_DUE_TO_ERROR;
                                manager.resetConnection();
                                manager.mainHandler.post(new PaymentErrorNotifier(manager, ex));
                                return;
                            }
                        // Ordinals 5 and 7 end the session on the thread pool, and any other state
                        // drops the frame.
                        case 5:
                        case 7:
                            new EndSessionTask(manager, vendingMachine, received)
                                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                            return;
                        default:
                            return;
                    }
                }
        }
    }

    /** Whether the bytes before {@code end} end in an unpaired 0x10, which escapes the byte after it. */
    private static boolean endsInEscape(byte[] buffer, int end) {
        // Counts the bytes equal to 16 that come just before end, stopping at the buffer start.
        int escapes = 0;
        while (end - escapes > 0 && buffer[end - escapes - 1] == 16) {
            escapes++;
        }
        // An odd count means the last 16 is unpaired and escapes whatever comes at end. For
        // example, one trailing 16 returns true, while two return false because they escape each
        // other.
        return escapes % 2 == 1;
    }
}
