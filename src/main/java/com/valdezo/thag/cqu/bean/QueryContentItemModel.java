/*
 * A QMUI section item holding a text and its pinyin, with the copy and comparison hooks that the
 * section diff uses.
 */
package com.valdezo.thag.cqu.bean;

import com.qmuiteam.qmui.widget.section.QMUISection;

import java.util.Objects;

public class QueryContentItemModel implements QMUISection.Model<QueryContentItemModel> {
    public final String text;
    public final String pinyin;

    public QueryContentItemModel(String text, String pinyin) {
        this.text = text;
        this.pinyin = pinyin;
    }

    @Override
    public QueryContentItemModel cloneForDiff() {
        return new QueryContentItemModel(getText(), getPinyin());
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getText() {
        return text;
    }

    @Override
    public boolean isSameContent(QueryContentItemModel other) {
        return true;
    }

    @Override
    public boolean isSameItem(QueryContentItemModel other) {
        // Equal strings, not only the same instances, make the same item.
        if (!Objects.equals(text, other.text)) {
            return false;
        }
        if (!Objects.equals(pinyin, other.pinyin)) {
            return false;
        }
        // A null text or pinyin makes the result false even when the other item also has null
        // there; for example, two items with null pinyin never match.
        if (text == null || !text.equals(other.text) || pinyin == null || !pinyin.equals(other.pinyin)) {
            return false;
        }
        return true;
    }
}
