/*
 * An immutable event holding an int code and any payload; YZApplicationTest receives it through
 * EventBus and checks its code.
 */
package com.lantetia.hybrid.fruit.entity;

/**
 * EventBus消息
 */
public class MessageEvent {
  private final int code;
  private final Object data;

  public MessageEvent(int code, Object data) {
    this.code = code;
    this.data = data;
  }

  public int getCode() {
    return code;
  }

  public Object getData() {
    return data;
  }
}
