/*
 * Models an AMQP delivery outcome that is encoded as a described list. To encode, setState picks a
 * variant: states 0 to 3 choose descriptor codes 36 to 39, and states 1 and 3 also fill list
 * fields from the reject and modified settings. To read a decoded value, getOutcomeCode maps the
 * descriptor back to those state numbers, and the getters read list fields only when the code
 * matches their variant. The reject and modified setters work only while setInHandler(true) is in
 * effect.
 */
package JalmeTix;

class DeliveryOutcome extends AmqpValue
{
  private String rejectErrorCondition = "";
  private String rejectErrorDescription = "";
  private boolean modifiedDeliveryFailed = false;
  private boolean modifiedUndeliverableHere = false;
  private String modifiedMessageAnnotations = "";
  private int state = 0;
  private boolean inHandler = false;

  /**
   * Example: a descriptor of 39 gives 3, which matches setState(3), so an encoded value maps back
   * to its state. Code 35 gives 4, and any other descriptor gives -1.
   */
  public int getOutcomeCode()
  {
    switch ((int)getDescriptorCode()) {
    case 35:
      return 4;
    case 36:
      return 0;
    case 37:
      return 1;
    case 38:
      return 2;
    case 39:
      return 3;
    }
    return -1;
  }

  @Override
  public byte[] encode()
  {
    // A state outside 0 to 3 matches no case; then no descriptor or list is set here, and
    // super.encode() runs on whatever the value already holds.
    switch (this.state) {
    case 0:
      setDescriptor(ulong(36L));
      makeList(69);
      break;
    case 1:
      setDescriptor(ulong(37L));
      makeList(192);
      setField(new AmqpError(this.rejectErrorCondition, this.rejectErrorDescription), 0);
      break;
    case 2:
      setDescriptor(ulong(38L));
      makeList(69);
      break;
    case 3:
      setDescriptor(ulong(39L));
      makeList(192);
      setField(bool(this.modifiedDeliveryFailed), 0);
      setField(bool(this.modifiedUndeliverableHere), 1);
      // Annotations are added only when the string is not empty, and the JSON must parse to a map;
      // any other JSON throws error 202 during encoding.
      if (!ConfigUtils.isEmpty(this.modifiedMessageAnnotations)) {
        AmqpValue annotations = new AmqpValue();
        annotations.setJson(this.modifiedMessageAnnotations);
        if (annotations.isMap())
          setField(annotations, 2);
        else {
          throw new EngineRuntimeException(new EngineException(202, "Invalid JSON supplied for modified message annotations."));
        }
      }
      break;
    }
    return super.encode();
  }

  @Override
  public void clear()
  {
    // Resets the base value and then every local setting, so the next encode uses state 0 unless
    // setState is called again.
    super.clear();

    this.rejectErrorCondition = "";
    this.rejectErrorDescription = "";
    this.modifiedDeliveryFailed = false;
    this.modifiedUndeliverableHere = false;
    this.modifiedMessageAnnotations = "";
    this.state = 0;
    this.inHandler = false;
  }

  public void setRejectErrorCondition(String value)
  {
    // Throws error 606 unless setInHandler(true) has been called; the other four setters make the
    // same check.
    checkInHandler("RejectErrorCondition");

    this.rejectErrorCondition = value;
  }

  public void setRejectErrorDescription(String value)
  {
    checkInHandler("RejectErrorDescription");

    this.rejectErrorDescription = value;
  }

  public void setModifiedDeliveryFailed(boolean value)
  {
    checkInHandler("ModifiedDeliveryFailed");

    this.modifiedDeliveryFailed = value;
  }

  public void setModifiedUndeliverableHere(boolean value)
  {
    checkInHandler("ModifiedUndeliverableHere");

    this.modifiedUndeliverableHere = value;
  }

  public void setModifiedMessageAnnotations(String value)
  {
    checkInHandler("ModifiedMessageAnnotations");

    this.modifiedMessageAnnotations = value;
  }

  /**
   * Unlike the other setters, this one does not check inHandler.
   */
  public void setState(int value)
  {
    this.state = value;
  }

  public String getRejectErrorCondition()
  {
    if (getOutcomeCode() != 1) {
      return "";
    }
    // Returns "" when the outcome is not 1 or when field 0 does not yield an AmqpError.
    AmqpError error = AmqpError.from(getField(0));

    if (error == null) {
      return "";
    }
    return error.getCondition(); }

  public String getRejectErrorDescription() {
    if (getOutcomeCode() != 1) {
      return "";
    }
    AmqpError error = AmqpError.from(getField(0));

    if (error == null) {
      return "";
    }
    return error.getDescription();
  }

  public boolean isModifiedDeliveryFailed() {
    // These modified getters return false or "" for any outcome except 3; otherwise they read
    // fields 0, 1 and 2.
    return getOutcomeCode() == 3 ? getField(0).isTrue() : false;
  }

  public boolean isModifiedUndeliverableHere() {
    return getOutcomeCode() == 3 ? getField(1).isTrue() : false;
  }

  public String getModifiedMessageAnnotations(boolean allowInvalid) {
    return getOutcomeCode() == 3 ? getField(2).getJson(allowInvalid) : "";
  }

  public void setInHandler(boolean inHandler)
  {
    this.inHandler = inHandler;
  }

  private void checkInHandler(String property)
  {
    if (!this.inHandler)
      throw new EngineRuntimeException(new EngineException(606, property + " cannot be set outside of the MessageIn event handler."));
  }
}
