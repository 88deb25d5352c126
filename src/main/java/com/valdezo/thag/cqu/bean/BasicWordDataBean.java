/*
 * A Serializable holder that travels in fragment arguments under "basicWordData". Every field
 * defaults to an empty string or an empty list, so an instance from the no-arg constructor reads
 * as an empty entry. IdiomFragment stops early when word is empty, and DictionaryTest expects an
 * empty meaning and no readings for an unknown word.
 */
package com.valdezo.thag.cqu.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A character's or word's basic entry: readings, radical, strokes, wubi code, pronunciation
 * addresses, basic meaning, example words, synonyms and antonyms.
 */
public class BasicWordDataBean implements Serializable {
    public String word = "";
    public List<String> pinyin = new ArrayList<>();
    public String bushou = "";
    public String bihua = "";
    public String wubi = "";
    public List<String> pronunciation = new ArrayList<>();
    public String interpretation = "";
    /**
     * The example words that WordFragment lists, one row each.
     */
    public List<String> zuci = new ArrayList<>();
    public List<String> synonyms = new ArrayList<>();
    public List<String> antonyms = new ArrayList<>();

    /**
     * Keeps all the empty defaults.
     */
    public BasicWordDataBean() {
    }

    /**
     * Overwrites every default, including with null when null is passed, so a null list argument
     * loses the empty-list default.
     */
    public BasicWordDataBean(String word, List<String> pinyin, String bushou, String bihua, String wubi,
                             List<String> pronunciation, String interpretation, List<String> zuci,
                             List<String> synonyms, List<String> antonyms) {
        this.word = word;
        this.pinyin = pinyin;
        this.bushou = bushou;
        this.bihua = bihua;
        this.wubi = wubi;
        this.pronunciation = pronunciation;
        this.interpretation = interpretation;
        this.zuci = zuci;
        this.synonyms = synonyms;
        this.antonyms = antonyms;
    }

    public List<String> getPinyin() {
        return pinyin;
    }

    public String getBushou() {
        return bushou;
    }

    public String getBihua() {
        return bihua;
    }

    public String getWubi() {
        return wubi;
    }

    public List<String> getPronunciation() {
        return pronunciation;
    }

    public String getInterpretation() {
        return interpretation;
    }
}
