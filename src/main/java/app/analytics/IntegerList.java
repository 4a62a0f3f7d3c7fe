package app.analytics;

public interface IntegerList extends ProtoList<Integer> {
}
