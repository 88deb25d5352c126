package com.valdezo.thag.cqu.bean;

import java.util.List;

/**
 * One course of a bundled book, parsed from its JSON: units (u) each holding words (w) with the
 * word (n), its reading (p) and a detail string (d).
 */
public class StudyDataBean {
    /**
     * Field names are the JSON keys named in the class comment. Renaming one changes which key it
     * stands for.
     */
    public List<TotalDataBean> v;

    public List<TotalDataBean> getV() {
        return v;
    }

    public static class TotalDataBean {
        public String u;
        public List<WordBean> w;

        public String getU() {
            return u;
        }

        public List<WordBean> getW() {
            return w;
        }
    }

    /**
     * Only words have setters; a unit cannot be changed once built.
     */
    public static class WordBean {
        public String n;
        public String p;
        public String d;

        public String getN() {
            return n;
        }

        public void setN(String n) {
            this.n = n;
        }

        public String getP() {
            return p;
        }

        public void setP(String p) {
            this.p = p;
        }

        public String getD() {
            return d;
        }

        public void setD(String d) {
            this.d = d;
        }
    }
}
