package com.galtadex.android.bean;

/**
 * One choice of a multiple-choice list, with its check mark.
 */
public class Nord0429MultipleSelectBean {
    private final String text;
    /**
     * text is fixed. Only checked changes after construction.
     */
    private boolean checked;

    public Nord0429MultipleSelectBean(String text, boolean checked) {
        this.text = text;
        this.checked = checked;
    }

    public String getText() {
        return text;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
