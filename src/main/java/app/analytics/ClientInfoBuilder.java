/*
 * Builds ClientInfo messages by editing the instance held by MessageBuilderBase, which starts out
 * as ClientInfo.DEFAULT_INSTANCE. Every mutator first checks isBuilt and, if it is set, calls
 * copyOnWrite and clears the flag before touching the instance, so later calls skip the copy until
 * isBuilt is set again. Scalar fields are written directly together with a presence bit in
 * bitField0 or bitField1. A setter ORs in its bit, and the matching clear ANDs it out with a mask
 * and restores a default. String, span and attribute edits are delegated to static helpers on
 * ClientInfo, and getters read the instance without any copy step.
 */
package app.analytics;

import java.util.Collections;
import java.util.List;

/**
 * Builder for ClientInfo proto message.
 */
public final class ClientInfoBuilder extends MessageBuilderBase<ClientInfo, ClientInfoBuilder> implements MessageOrBuilder {

    /**
     * Hands ClientInfo.DEFAULT_INSTANCE to the base class as the starting instance; the clear
     * methods below also take their string defaults from that same object.
     */
    public ClientInfoBuilder() {
        super(ClientInfo.DEFAULT_INSTANCE);
    }

    /**
     * Mask 0xFFFEFFFF clears only bit 0x10000, the sessionId presence bit, and the field goes back
     * to the default instance's value.
     */
    public final ClientInfoBuilder clearSessionId()
    {
        // When isBuilt is set, copyOnWrite runs before any field is written and the flag is reset,
        // so further calls skip the copy; every mutator in this class opens with this block.
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ((ClientInfo) instance).bitField0 &= 0xFFFEFFFF;
        ((ClientInfo) instance).sessionId = ClientInfo.DEFAULT_INSTANCE.sessionId;
        return this;
    }

    public final ClientInfoBuilder setTimestampMillis(long value)
    {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ((ClientInfo) instance).bitField0 |= 8;
        ((ClientInfo) instance).cpuCount = value;
        return this;
    }

    /**
     * Bit 0x20000 marks debuggable as present even when value is false; clearDebuggable removes
     * the same bit with mask 0xFFFDFFFF.
     */
    public final ClientInfoBuilder setDebuggable(boolean value)
    {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ((ClientInfo) instance).bitField0 |= 0x20000;
        ((ClientInfo) instance).debuggable = value;
        return this;
    }

    /**
     * Reads straight from the instance with no isBuilt check, since reading changes nothing.
     */
    public final long getCpuCount() { return ((ClientInfo) instance).cpuCount; }

    /**
     * Presence bit 0x10; clearDurationMillis drops it with mask 0xFFFFFFEF and zeroes the value,
     * e.g. bitField0 0x30 becomes 0x20.
     */
    public final ClientInfoBuilder setDurationMillis(long value)
    {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ((ClientInfo) instance).bitField0 |= 0x10;
        ((ClientInfo) instance).durationMillis = value;
        return this;
    }

    public final ClientInfoBuilder clearDebuggable()
    {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ((ClientInfo) instance).bitField0 &= 0xFFFDFFFF;
        ((ClientInfo) instance).debuggable = false;
        return this;
    }

    public final ClientInfoBuilder clearDurationMillis()
    {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ((ClientInfo) instance).bitField0 &= 0xFFFFFFEF;
        ((ClientInfo) instance).durationMillis = 0L;
        return this;
    }

    /**
     * The field write is delegated to ClientInfo.setBuildId, called after the copy-on-write check,
     * so the helper receives this builder's current instance.
     */
    public final ClientInfoBuilder setBuildId(String value)
    {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ClientInfo.setBuildId(((ClientInfo) this.instance), value);
        return this;
    }

    /**
     * Bit 0x20 marks startTimeMillis as present; clearStartTimeMillis below drops it with mask
     * 0xFFFFFFDF and resets the value to 0.
     */
    public final ClientInfoBuilder setStartTimeMillis(long value)
    {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ((ClientInfo) instance).bitField0 |= 0x20;
        ((ClientInfo) instance).startTimeMillis = value;
        return this;
    }

    public final ClientInfoBuilder clearStartTimeMillis()
    {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ((ClientInfo) instance).bitField0 &= 0xFFFFFFDF;
        ((ClientInfo) instance).startTimeMillis = 0L;
        return this;
    }

    /**
     * Mask 0xFFFBFFFF clears only bit 0x40000; region is restored from the default instance.
     */
    public final ClientInfoBuilder clearRegion()
    {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ((ClientInfo) instance).bitField0 &= 0xFFFBFFFF;
        ((ClientInfo) instance).region = ClientInfo.DEFAULT_INSTANCE.region;
        return this;
    }

    /**
     * cpuTimeMicros uses bit 0x80000 and appVersionCode, next, uses 0x100000; each setter ORs in
     * only its own bit, so presence bits set earlier survive.
     */
    public final ClientInfoBuilder setCpuTimeMicros(long value)
    {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ((ClientInfo) instance).bitField0 |= 0x80000;
        ((ClientInfo) instance).cpuTimeMicros = value;
        return this;
    }

    public final ClientInfoBuilder setAppVersionCode(int value)
    {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ((ClientInfo) instance).bitField0 |= 0x100000;
        ((ClientInfo) instance).appVersionCode = value;
        return this;
    }

    /**
     * Unlike the other string setters here, appVersionName is written directly with bit 0x200000;
     * clearAppVersionName removes that bit with mask 0xFFDFFFFF.
     */
    public final ClientInfoBuilder setAppVersionName(String value)
    {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ((ClientInfo) instance).bitField0 |= 0x200000;
        ((ClientInfo) instance).appVersionName = value;
        return this;
    }

    public final ClientInfoBuilder clearAppVersionName()
    {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ((ClientInfo) instance).bitField0 &= 0xFFDFFFFF;
        ((ClientInfo) instance).appVersionName = ClientInfo.DEFAULT_INSTANCE.appVersionName;
        return this;
    }

    public final String getBuildId() { return ((ClientInfo) instance).buildId; }

    public final ClientInfoBuilder setDeviceModel(String value)
    {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ClientInfo.setDeviceModel(((ClientInfo) this.instance), value);
        return this;
    }

    /**
     * Bit 0x800000 records foreground as set even when value is false.
     */
    public final ClientInfoBuilder setForeground(boolean value)
    {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ((ClientInfo) instance).bitField0 |= 0x800000;
        ((ClientInfo) instance).foreground = value;
        return this;
    }

    /**
     * A counters list that reports itself unmodifiable is replaced by a mutable copy and stored
     * back on the instance before Internal.addAll appends, so the append never runs on a list
     * flagged as not modifiable.
     */
    public final ClientInfoBuilder addAllCounters(Iterable<? extends Event> values)
    {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        final ClientInfo clientInfo = (ClientInfo) this.instance;
        ProtoList<Event> list;
        final ProtoList<Event> protoList = list = clientInfo.counters;
        if (!protoList.isModifiable()) {
            list = GeneratedMessage.mutableCopy(protoList);
        }
        clientInfo.counters = list;
        // Reads counters from the instance again, which by now holds the list stored on the line
        // above.
        Internal.addAll(values, ((ClientInfo) this.instance).counters);
        return this;
    }

    public final ClientInfoBuilder clearCounters()
    {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ClientInfo.clearCounters(((ClientInfo) this.instance));
        return this;
    }

    /**
     * Takes no argument: it always stores version 1 and sets presence bit 0x1.
     */
    public final ClientInfoBuilder setVersion()
    {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ((ClientInfo) instance).bitField0 |= 0x1;
        ((ClientInfo) instance).version = 1;
        return this;
    }

    public final ClientInfoBuilder setPackageName(String value)
    {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ClientInfo.setPackageName(((ClientInfo) this.instance), value);
        return this;
    }

    /**
     * processId presence lives in bit 0x2000000 of bitField0.
     */
    public final ClientInfoBuilder setProcessId(int value)
    {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ((ClientInfo) instance).bitField0 |= 0x2000000;
        ((ClientInfo) instance).processId = value;
        return this;
    }

    /**
     * Mask 0xEFFFFFFF clears bit 0x10000000; processName is restored from the default instance.
     */
    public final ClientInfoBuilder clearProcessName()
    {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ((ClientInfo) instance).bitField0 &= 0xEFFFFFFF;
        ((ClientInfo) instance).processName = ClientInfo.DEFAULT_INSTANCE.processName;
        return this;
    }

    /**
     * heapBytes and nativeBytes use the high bits 0x20000000 and 0x40000000 of bitField0.
     */
    public final ClientInfoBuilder setHeapBytes(long value)
    {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ((ClientInfo) instance).bitField0 |= 0x20000000;
        ((ClientInfo) instance).heapBytes = value;
        return this;
    }

    public final ClientInfoBuilder setNativeBytes(long value)
    {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ((ClientInfo) instance).bitField0 |= 0x40000000;
        ((ClientInfo) instance).nativeBytes = value;
        return this;
    }

    public final ClientInfoBuilder clearUnused()
    {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        final ClientInfo clientInfo = (ClientInfo) this.instance;
        final int unused = ClientInfo.unused;
        throw null;
    }

    /**
     * threadCount keeps its presence in bitField1 rather than bitField0, as bit 0x2, which mask
     * 0xFFFFFFFD clears.
     */
    public final ClientInfoBuilder clearThreadCount()
    {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ((ClientInfo) instance).bitField1 &= 0xFFFFFFFD;
        ((ClientInfo) instance).threadCount = ClientInfo.DEFAULT_INSTANCE.threadCount;
        return this;
    }

    public final ClientInfoBuilder setThreadCount(int value)
    {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ((ClientInfo) instance).bitField1 |= 0x2;
        ((ClientInfo) instance).threadCount = value;
        return this;
    }

    public final ClientInfoBuilder setProcessName(String value)
    {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ClientInfo.setProcessName(((ClientInfo) this.instance), value);
        return this;
    }

    /**
     * Same swap as addAllCounters, but for the primitive IntegerList: an unmodifiable list is
     * copied into a new IntArrayList before Internal.addAll runs.
     */
    public final ClientInfoBuilder addAllThreadIds(Iterable<? extends Integer> values)
    {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        final ClientInfo clientInfo = (ClientInfo) this.instance;
        IntegerList integerList2;
        final IntegerList integerList = integerList2 = clientInfo.threadIds;
        if (!integerList.isModifiable()) {
            final int size = integerList.size();
            int n;
            // Capacity of the copy is 10 for an empty list, otherwise twice the current size, e.g.
            // 4 ids give a copy with capacity 8.
            if (size == 0) {
                n = 10;
            }
            else {
                n = size + size;
            }
            integerList2 = ((IntArrayList)integerList).mutableCopyWithCapacity(n);
        }
        clientInfo.threadIds = integerList2;
        Internal.addAll(values, ((ClientInfo) this.instance).threadIds);
        return this;
    }

    /**
     * uptimeMillis uses bitField1 bit 0x10, and realtimeMillis next uses bit 0x20.
     */
    public final ClientInfoBuilder setUptimeMillis(long value)
    {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ((ClientInfo) instance).bitField1 |= 0x10;
        ((ClientInfo) instance).uptimeMillis = value;
        return this;
    }

    public final ClientInfoBuilder setRealtimeMillis(long value)
    {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ((ClientInfo) instance).bitField1 |= 0x20;
        ((ClientInfo) instance).realtimeMillis = value;
        return this;
    }

    public final String getPackageName()
    {
        return ((ClientInfo) instance).packageName;
    }

    public final ClientInfoBuilder setOsName(String value)
    {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ClientInfo.setOsName(((ClientInfo) this.instance), value);
        return this;
    }

    public final ClientInfoBuilder setOsVersion(String value)
    {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ClientInfo.setOsVersion(((ClientInfo) this.instance), value);
        return this;
    }

    /**
     * Returns a read-only view over the spans list the instance holds at call time, not a
     * snapshot.
     */
    public final List<Span> getSpansList()
    {
        return Collections.unmodifiableList(((ClientInfo) instance).spans);
    }

    public final int getSpansCount()
    {
        return ((ClientInfo) instance).spans.size();
    }

    public final Span getSpan(int i)
    {
        return ((ClientInfo) instance).spans.get(i);
    }

    /**
     * The SpanBuilder is built here and only the resulting Span is stored; the builder itself is
     * not kept.
     */
    public final ClientInfoBuilder setSpan(int i, SpanBuilder span)
    {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ClientInfo.setSpan(((ClientInfo) this.instance), i, span.build());
        return this;
    }

    public final ClientInfoBuilder addSpan(SpanBuilder span)
    {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ClientInfo.addSpan(((ClientInfo) this.instance), span.build());
        return this;
    }

    public final ClientInfoBuilder addAllSpans(Iterable<? extends Span> span)
    {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ClientInfo.addAllSpans(((ClientInfo) this.instance), span);
        return this;
    }

    public final ClientInfoBuilder clearSpans()
    {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ClientInfo.clearSpans(((ClientInfo) this.instance));
        return this;
    }

    /**
     * No parameter: platform always becomes the string android, with presence bit 0x40.
     */
    public final ClientInfoBuilder setAndroidPlatform()
    {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ((ClientInfo) instance).bitField0 |= 0x40;
        ((ClientInfo) instance).platform = "android";
        return this;
    }

    public final ClientInfoBuilder removeSpan(int i)
    {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ClientInfo.removeSpan(((ClientInfo) this.instance), i);
        return this;
    }

    public final ClientInfoBuilder setHost(String value)
    {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ClientInfo.setHost(((ClientInfo) this.instance), value);
        return this;
    }

    /**
     * Read-only view of the attributes list held by the instance at call time, like getSpansList.
     */
    public final List<Attribute> getAttributesList()
    {
        return Collections.unmodifiableList(((ClientInfo) instance).attributes);
    }

    public final ClientInfoBuilder setRegion(String value)
    {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ClientInfo.setRegion(((ClientInfo) this.instance), value);
        return this;
    }

    public final int getAttributesCount()
    {
        return ((ClientInfo) instance).attributes.size();
    }

    public final ClientInfoBuilder setLocale(String value)
    {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ClientInfo.setLocale(((ClientInfo) this.instance), value);
        return this;
    }

    public final Attribute getAttribute(int i)
    {
        return ((ClientInfo) instance).attributes.get(i);
    }

    /**
     * ramMegabytes presence bit is 0x400.
     */
    public final ClientInfoBuilder setRamMegabytes(int value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ((ClientInfo) instance).bitField0 |= 0x400;
        ((ClientInfo) instance).ramMegabytes = value;
        return this;
    }

    public final ClientInfoBuilder setAttribute(int i, Attribute attribute) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ClientInfo.setAttribute(((ClientInfo) this.instance), i, attribute);
        return this;
    }

    public final ClientInfoBuilder setModel(String value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ClientInfo.setModel(((ClientInfo) this.instance), value);
        return this;
    }

    public final ClientInfoBuilder addAttribute(Attribute attribute) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ClientInfo.addAttribute(((ClientInfo) this.instance), attribute);
        return this;
    }

    public final String getModel() {
        return ((ClientInfo) instance).model;
    }

    /**
     * Builds the ConfigMessageBuilder and adds the result through the same ClientInfo.addAttribute
     * path that addAttribute uses.
     */
    public final ClientInfoBuilder addAttributeBuilder(ConfigMessageBuilder configMessageBuilder) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ClientInfo.addAttribute(((ClientInfo) this.instance), configMessageBuilder.build());
        return this;
    }

    public final ClientInfoBuilder setManufacturer(String value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ClientInfo.setManufacturer(((ClientInfo) this.instance), value);
        return this;
    }

    public final ClientInfoBuilder removeAttribute(int i) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ClientInfo.removeAttribute(((ClientInfo) this.instance), i);
        return this;
    }

    public final ClientInfoBuilder setDeviceName(String value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ClientInfo.setDeviceName(((ClientInfo) this.instance), value);
        return this;
    }

    /**
     * sampleCount uses bit 0x2 and setSessionTimeout uses 0x4, next to version's 0x1.
     */
    public final ClientInfoBuilder setSampleCount(long value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ((ClientInfo) instance).bitField0 |= 0x2;
        ((ClientInfo) instance).sampleCount = value;
        return this;
    }

    /**
     * diskBytes presence bit is 0x4000.
     */
    public final ClientInfoBuilder setDiskBytes(long value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ((ClientInfo) instance).bitField0 |= 0x4000;
        ((ClientInfo) instance).diskBytes = value;
        return this;
    }

    public final long getSessionTimeout()
    {
        return ((ClientInfo) instance).sessionTimeout;
    }

    /**
     * No parameter: always stores 39000 in timeoutMillis and sets bit 0x8000.
     */
    public final ClientInfoBuilder setTimeoutMillis() {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ((ClientInfo) instance).bitField0 |= 0x8000;
        ((ClientInfo) instance).timeoutMillis = 39000L;
        return this;
    }

    public final ClientInfoBuilder setSessionTimeout(long value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ((ClientInfo) instance).bitField0 |= 0x4;
        ((ClientInfo) instance).sessionTimeout = value;
        return this;
    }

    public final ClientInfoBuilder setSerial(String value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ClientInfo.setSerial(((ClientInfo) this.instance), value);
        return this;
    }

    /**
     * The Extension argument is never read; this only delegates to the no-argument constructor.
     */
    public ClientInfoBuilder(final Extension extension) {
        this();
    }
}
