/*
 * Sends one event whose payload has type T.
 */
package transport.event;

public interface Transport<T> {
  void send(EventBase<T> event);
}
