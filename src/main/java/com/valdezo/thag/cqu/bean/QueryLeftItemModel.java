/*
 * A QMUI item model with a text and a mutable visibility flag.
 */
package com.valdezo.thag.cqu.bean;

import com.qmuiteam.qmui.widget.section.QMUISection;

import java.util.Objects;

public class QueryLeftItemModel implements QMUISection.Model<QueryLeftItemModel> {

    public final String text;
    public boolean show;

    public QueryLeftItemModel(String text, boolean show) {
        this.text = text;
        this.show = show;
    }

    @Override
    public QueryLeftItemModel cloneForDiff() {
        // The copy includes show, so the snapshot keeps the flag value it had at that moment.
        return new QueryLeftItemModel(getText(), isShow());
    }

    public String getText() {
        return text;
    }

    @Override
    public boolean isSameContent(QueryLeftItemModel other) {
        return true;
    }

    @Override
    public boolean isSameItem(QueryLeftItemModel other) {
        return Objects.equals(text, other.text);
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
