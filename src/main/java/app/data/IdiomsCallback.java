package app.data;

import com.valdezo.thag.cqu.bean.BasicIdiomDataBean;

import java.util.List;

/**
 * Receives the idioms the dictionary knew, in the order asked.
 */
public interface IdiomsCallback {
    /**
     * Called on the main thread; the list may be shorter than asked, or empty.
     */
    void onLoaded(List<BasicIdiomDataBean> idioms);
}
