/*
 * A Serializable holder for an idiom entry, so it can travel in a Bundle. The constructor sets
 * every field and nothing else changes them. Getters exist for only four fields; source, story,
 * sample and the two lists are read directly. Unlike BasicWordDataBean, the fields have no
 * defaults, so any null argument stays null.
 */
package com.valdezo.thag.cqu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An idiom's entry: reading, title, pronunciation address, meaning, source, story, example
 * sentence, synonyms and antonyms.
 */
public class BasicIdiomDataBean implements Serializable {
    /**
     * A single reading string here, whereas BasicWordDataBean keeps a list of readings.
     */
    public String pinyin;
    public String title;
    public String pronunciation;
    public String interpretation;
    public String source;
    public String story;
    public String sample;
    /**
     * The constructor stores the list references it is given, so later changes to the caller's
     * lists show through here.
     */
    public List<String> synonyms;
    public List<String> antonyms;

    public BasicIdiomDataBean(String pinyin, String title, String pronunciation, String interpretation,
                              String source, String story, String sample, List<String> synonyms,
                              List<String> antonyms) {
        this.pinyin = pinyin;
        this.title = title;
        this.pronunciation = pronunciation;
        this.interpretation = interpretation;
        this.source = source;
        this.story = story;
        this.sample = sample;
        this.synonyms = synonyms;
        this.antonyms = antonyms;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getTitle() {
        return title;
    }

    public String getPronunciation() {
        return pronunciation;
    }

    public String getInterpretation() {
        return interpretation;
    }
}
