package com.valdezo.thag.cqu.bean;

import java.util.List;

/**
 * The dictionary's suggestions for a typed text: each entry's names and readings.
 */
public class SearchResultBean {
    /**
     * May be null or empty; SearchActivity treats both as no match.
     */
    public List<RetArrayBean> ret_array;

    public List<RetArrayBean> getRet_array() {
        return ret_array;
    }

    public static class RetArrayBean {
        /**
         * Each suggestion carries its own list of names and of readings.
         */
        public List<String> name;
        public List<String> pinyin;

        public List<String> getName() {
            return name;
        }

        public List<String> getPinyin() {
            return pinyin;
        }
    }
}
