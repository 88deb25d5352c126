/*
 * A stored liked word with its pinyin and a category string derived from the word's length. Both
 * the two-argument constructor and setWord recompute the category, while setType can overwrite it
 * until the next setWord.
 */
package com.valdezo.thag.cqu.bean;

import io.realm.com_valdezo_thag_cqu_bean_LikeWordBeanRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class LikeWordBean extends RealmObject implements com_valdezo_thag_cqu_bean_LikeWordBeanRealmProxyInterface {
    public String word;
    public String pinyin;
    public String type;

    public LikeWordBean() {
        // Realm proxies need their object context injected on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The word must not be null, because its length decides the type. Examples: a one-character
     * word gives "shengzi", two or three characters give "ciyu", and four or more give "chengyu".
     * An empty word has length 0 and falls to "chengyu". Length counts UTF-16 units, not visible
     * characters.
     */
    public LikeWordBean(String word, String pinyin) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$word(word);
        realmSet$pinyin(pinyin);
        // Type by length: single character, word, or idiom
        switch (word.length()) {
            case 1:
                realmSet$type("shengzi");
                break;
            case 2:
            case 3:
                realmSet$type("ciyu");
                break;
            default:
                realmSet$type("chengyu");
                break;
        }
    }

    public String getPinyin() {
        return realmGet$pinyin();
    }

    public String getType() {
        return realmGet$type();
    }

    public String getWord() {
        return realmGet$word();
    }

    @Override
    public String realmGet$pinyin() {
        return pinyin;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$word() {
        return word;
    }

    @Override
    public void realmSet$pinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$word(String word) {
        this.word = word;
    }

    public void setPinyin(String pinyin) {
        realmSet$pinyin(pinyin);
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    /**
     * Recomputes the type with the same length rules as the constructor, so an earlier setType
     * value is replaced.
     */
    public void setWord(String word) {
        realmSet$word(word);
        switch (word.length()) {
            case 1:
                realmSet$type("shengzi");
                break;
            case 2:
            case 3:
                realmSet$type("ciyu");
                break;
            default:
                realmSet$type("chengyu");
                break;
        }
    }
}
