/*
 * Abstract generic base for events, marked for AutoValue, with no members of its own.
 */
package transport.event;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class EventBase<T> {
}
