package com.valdezo.thag.cqu.bean;

import java.io.Serializable;

/**
 * A character's or word's detailed meaning, as one text.
 */
public class DetailWordDataBean implements Serializable {
    /**
     * InterpretationFragment trims this, so it must not be null.
     */
    public String detail = "";

    public DetailWordDataBean() {
    }

    public DetailWordDataBean(String detail) {
        this.detail = detail;
    }
}
