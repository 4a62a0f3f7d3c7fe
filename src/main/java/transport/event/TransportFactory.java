/*
 * Creates a named transport for a payload type, using an encoding and a transformer from payload
 * to bytes.
 */
package transport.event;

public interface TransportFactory {
  public <T> Transport<T> getTransport(String name, Class<T> payloadType, Encoding e, final Transformer<T, byte[]> transformer);
}
