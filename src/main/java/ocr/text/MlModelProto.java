/*
 * Defines a generated-style message with a source, a model type, a version and two repeated Label
 * lists, plus a nested Label message with an index and a name. Each class registers its default
 * instance in GeneratedMessage.defaultInstanceMap when it loads. Each class answers runtime
 * requests through dynamicMethod, which maps the method number through MlModelProtoSwitchMap.
 * Depending on the case, it creates an instance or builder, describes the fields, returns the
 * default instance or a lazily made parser, or returns a constant. Both builders start from their
 * class's default instance.
 */
package ocr.text;

/** Message with a source, a model type, a version and two label lists. */
public final class MlModelProto extends GeneratedMessage<MlModelProto, MlModelProto.Builder>
    implements MessageOrBuilder {
  public static volatile Parser<MlModelProto> PARSER;

  public static final MlModelProto DEFAULT_INSTANCE = new MlModelProto();

  public int bitField0;

  public ModelSource source;

  public ImageRequestOptions modelType;

  public long version;

  /**
   * Both lists start as the shared empty ArrayProtoList, and the cast through the raw type lets it
   * be assigned to a typed field.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public RepeatedList<Label> labels = (RepeatedList<Label>) (RepeatedList) ArrayProtoList.EMPTY;

  @SuppressWarnings({"unchecked", "rawtypes"})
  public RepeatedList<Label> additionalLabels =
      (RepeatedList<Label>) (RepeatedList) ArrayProtoList.EMPTY;

  static {
    // Static fields initialize in textual order, so DEFAULT_INSTANCE is already built when it is
    // registered here.
    GeneratedMessage.defaultInstanceMap.put(MlModelProto.class, DEFAULT_INSTANCE);
  }

  /** A label entry of the model. */
  public static final class Label extends GeneratedMessage<Label, Label.Builder>
      implements MessageOrBuilder {
    public static volatile Parser<Label> PARSER;

    public static final Label DEFAULT_INSTANCE = new Label();

    public int bitField0;

    public int index;

    public ProtoString name = ProtoStrings.EMPTY;

    static {
      GeneratedMessage.defaultInstanceMap.put(Label.class, DEFAULT_INSTANCE);
    }

    public static final class Builder
        extends GeneratedMessage.GeneratedBuilder<Label, Builder>
        implements MessageOrBuilder {
      public Builder(MlModelProtoSwitchMap marker) {
        super(DEFAULT_INSTANCE);
      }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
      // method is one-based and indexes ordinals at method - 1; a mapped value that matches no
      // case ends in the UnsupportedOperationException below.
      switch (MlModelProtoSwitchMap.ordinals[method - 1]) {
        case 1:
          {
            return new Label();
          }
        case 2:
          {
            return new Builder(null);
          }
        case 3:
          {
            // RawMessageInfo pairs the default instance with these field objects, including the
            // LabelFieldInfo entry.
            Object[] objects = new Object[] {"", "", LabelFieldInfo.INSTANCE, ""};
            String info = "";
            return new RawMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
        case 4:
          {
            return DEFAULT_INSTANCE;
          }
        case 5:
          {
            // Double-checked lazy creation: PARSER is volatile, so only one parser is stored under
            // the class lock, and later callers read it without locking.
            Parser<Label> parser = PARSER;
            if (parser == null) {
              synchronized (Label.class) {
                parser = PARSER;
                if (parser == null) {
                  parser = new DefaultInstanceParser<>(DEFAULT_INSTANCE);
                  PARSER = parser;
                }
              }
            }
            return parser;
          }
        case 6:
          {
            // Cases 6 and 7 return constants, the byte 1 and null, without consulting any instance
            // state.
            return (byte) 1;
          }
        case 7:
          {
            return null;
          }
      }
      throw new UnsupportedOperationException();
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(int method, Object arg0, Object arg1) {
    switch (MlModelProtoSwitchMap.ordinals[method - 1]) {
      case 1:
        {
          return new MlModelProto();
        }
      case 2:
        {
          return new Builder(null);
        }
      case 3:
        {
          // Label.class appears twice in the field objects; the class has two repeated Label
          // fields.
          Object[] objects =
              new Object[] {"", "", "", "", Label.class, "", Label.class, ""};
          String info = "";
          return new RawMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
      case 4:
        {
          return DEFAULT_INSTANCE;
        }
      case 5:
        {
          // Uses the same double-checked parser creation as Label, locked on MlModelProto.class.
          Parser<MlModelProto> parser = PARSER;
          if (parser == null) {
            synchronized (MlModelProto.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new DefaultInstanceParser<>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
      case 6:
        {
          return (byte) 1;
        }
      case 7:
        {
          return null;
        }
    }
    throw new UnsupportedOperationException();
  }

  public static final class Builder
      extends GeneratedMessage.GeneratedBuilder<MlModelProto, Builder>
      implements MessageOrBuilder {
    /**
     * The marker argument is ignored; the builder always starts from DEFAULT_INSTANCE.
     */
    public Builder(MlModelProtoSwitchMap marker) {
      super(DEFAULT_INSTANCE);
    }
  }
}
