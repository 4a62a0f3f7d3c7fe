package app.analytics;

public interface LongList extends ProtoList<Long> {
}
