/*
 * Protocol buffer message holding a match type, a pattern string, a case-sensitivity flag and a
 * list of string values, with its default instance registered in the shared map keyed by class.
 */
package app.analytics;

public final class ConditionMessage extends GeneratedMessage<ConditionMessage, ConditionBuilder> implements MessageOrBuilder {
    public int bitField0;
    public int matchType;
    public String pattern;
    public boolean caseSensitive;
    public ProtoList<String> values;

    public static final ConditionMessage DEFAULT_INSTANCE = new ConditionMessage();

    static {
        GeneratedMessage.defaultInstanceMap.put(ConditionMessage.class, DEFAULT_INSTANCE);
    }

    public ConditionMessage() {
        pattern = "";
        values = (ProtoList) ProtoArrayList.EMPTY_LIST;
    }

    /**
     * Numbers that MatchType does not recognise map to UNKNOWN_MATCH_TYPE, so callers never get
     * null.
     */
    public final MatchType getMatchType() {
        MatchType type = MatchType.forNumber(matchType);
        return type == null ? MatchType.UNKNOWN_MATCH_TYPE : type;
    }

    public final int getValuesCount() {
        return values.size();
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Dispatches on method minus one: 1 yields byte 1, 3 the field layout, 4 a fresh message,
        // 5 a fresh builder and 6 the default instance, while 2 or any other value yields null;
        // for example, method 4 lands in case 3.
        switch (method - 1) {
        case 0:
            return (byte) 1;
        case 1:
        default:
            return null;
        case 2:
            Object[] objects = new Object[] {"", "", MatchTypeVerifier.INSTANCE, "", "", ""};
            return new MessageLayout(DEFAULT_INSTANCE, "", objects);
        case 3:
            return new ConditionMessage();
        case 4:
            return new ConditionBuilder();
        case 5:
            return DEFAULT_INSTANCE;
        }
    }
}
