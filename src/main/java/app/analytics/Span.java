/*
 * Message for a span: a name, a kind, start and end times in nanoseconds, a repeated list of
 * SpanLink items, and presence bits in bitField. Static mutators edit a given instance directly.
 * Those that touch items call ensureItemsIsMutable first, so the shared empty list is copied
 * before any change.
 */
package app.analytics;

import java.util.List;

public final class Span extends ProtoLists<Span, SpanBuilder> implements MessageOrBuilder {

    public static final Span DEFAULT_INSTANCE;
    public int bitField;
    public long endNanos;
    public ProtoList<SpanLink> items;
    public int kind;
    public String name;
    public long startNanos;

    public Span() {
        // New instances share the empty list until their first edit.
        this.items = (ProtoList) ProtoEmpty.EMPTY_LIST;
        this.name = "";
    }

    /**
     * Gets a new builder from the shared default instance.
     */
    public static SpanBuilder newBuilder() {
        return (SpanBuilder) ((ProtoLists) Span.DEFAULT_INSTANCE)
                .newBuilderForType();
    }
    public static void clearItems(Span span) {
        // Points the field back at the shared empty list instead of clearing in place, so other
        // holders of the old list are not affected.
        span.items = (ProtoList) ProtoEmpty.EMPTY_LIST;
    }



    /**
     * Copies only when the list reports itself immutable. Once copied, the same list is reused for
     * later edits.
     */
    public final void ensureItemsIsMutable() {
        ProtoList current = this.items;
        if (!current.isMutable()) {
            this.items = ProtoLists.mutableCopyOf(current);
        }
    }

    @Override
    public final Object dynamicMethod(int method, Object arg, Object arg2) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 3:
                Object[] objects = {"", "", SpanLink.class, "", "", "", ""};
                Span defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            case 4:
                return new Span();
            case 5:
                return new SpanBuilder((Extension) null);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static void setItems(Span span, int index, SpanLink link) {
        // getClass throws NullPointerException for a null link before the list is touched.
        link.getClass();
        span.ensureItemsIsMutable();
        span.items.set(index, link);
    }

    public static void addItems(Span span, SpanLink link) {
        link.getClass();
        span.ensureItemsIsMutable();
        span.items.add(link);
    }

    public static void addAllItems(Span span, Iterable values) {
        span.ensureItemsIsMutable();
        // Appends each value to the list, which is now mutable.
        Internal.addAll(values, span.items);
    }

    public static void removeItems(Span span, int index) {
        span.ensureItemsIsMutable();
        span.items.remove(index);
    }
    public static void setName(Span span, String name) {
        // A null name fails here, before bitField changes.
        name.getClass();
        // Bit 1 marks the name as set; hasStartNanos reads bit 2.
        span.bitField |= 1;
        span.name = name;
    }



    static {
        DEFAULT_INSTANCE = new Span();
        // Registers the default instance so lookups by class can find it.
        ProtoLists.defaultInstances.put(Span.class, DEFAULT_INSTANCE);
    }



    /**
     * Returns the live list, so callers see later edits made to this instance.
     */
    public final List<SpanLink> getItemsList() {
        return this.items;
    }

    public final String getName() {
        return this.name;
    }
    public final boolean hasStartNanos() {
        return (this.bitField & 2) != 0;
    }


    public final long getStartNanos() {
        return this.startNanos;
    }



}
