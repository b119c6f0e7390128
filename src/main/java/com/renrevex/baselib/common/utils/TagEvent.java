package com.renrevex.baselib.common.utils;

/**
 * EventBus message: data is the event code, content and data2 its payload.
 */
public class TagEvent {
    private final int data;
    private final String content;
    private int data2;

    public TagEvent(int data, String content) {
        this.data = data;
        this.content = content;
    }

    public TagEvent(int data, String content, int data2) {
        this(data, content);
        this.data2 = data2;
    }

    public int getData() {
        return data;
    }

    public String getContent() {
        return content;
    }

    public int getData2() {
        return data2;
    }
}
