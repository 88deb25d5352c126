/*
 * A QMUI section header model identified only by its text.
 */
package com.valdezo.thag.cqu.bean;

import com.qmuiteam.qmui.widget.section.QMUISection;

import java.util.Objects;

public class QueryContentSectionModel implements QMUISection.Model<QueryContentSectionModel> {

    public final String text;

    public QueryContentSectionModel(String text) {
        this.text = text;
    }

    @Override
    public QueryContentSectionModel cloneForDiff() {
        return new QueryContentSectionModel(getText());
    }

    public String getText() {
        return text;
    }

    @Override
    public boolean isSameContent(QueryContentSectionModel other) {
        return true;
    }

    @Override
    public boolean isSameItem(QueryContentSectionModel other) {
        return Objects.equals(text, other.text);
    }
}
