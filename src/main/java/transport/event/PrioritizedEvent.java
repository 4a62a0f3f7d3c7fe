/*
 * Event carrying a payload and a priority, plus a code field that is always null. The constructor
 * rejects a null payload or priority, so equals, hashCode and toString can call them directly.
 */
package transport.event;

import androidx.annotation.Nullable;

import app.util.StringHelper;

public final class PrioritizedEvent<T> extends EventBase<T> {

  public final Integer code = null;

  public final T payload;

  public final Priority priority;

  // The code argument is not stored; code is always null.
  public PrioritizedEvent(@Nullable Integer code, T payload, Priority priority) {
    if (payload == null) {
      throw new NullPointerException("Null payload");
    }
    this.payload = payload;
    if (priority == null) {
      throw new NullPointerException("Null priority");
    }
    this.priority = priority;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EventBase) {
      // Two events match when their codes are both null or equal and their payloads and priorities
      // are equal.
      PrioritizedEvent<?> other = (PrioritizedEvent<?>) o;
      if (code == null ? other.code == null : code.equals(other.code)) {
        if (payload.equals(other.payload) && priority.equals(other.priority)) {
          return true;
        }
      }
      return false;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Combines the code hash (0 when null), the payload hash and the priority hash using
    // multiplication by 1000003 and xor, so equal events hash alike.
    return (((code == null ? 0 : code.hashCode()) ^ 0xf4243) * 1000003 ^ payload.hashCode()) * 1000003
        ^ priority.hashCode();
  }

  @Override
  public String toString() {
    // Produces text such as Event{code=null, payload=..., priority=...}.
    return StringHelper.newBuilder("Event{code=").append(code).append(", payload=").append(payload)
        .append(", priority=").append(priority).append("}").toString();
  }
}
