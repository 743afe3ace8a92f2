package com.galtadex.android.bean;

/**
 * One choice of a single-choice list.
 */
public class Nord0429SingleSelectBean {
    /**
     * text is fixed at construction. A single choice keeps no check mark of its own.
     */
    private final String text;

    public Nord0429SingleSelectBean(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
