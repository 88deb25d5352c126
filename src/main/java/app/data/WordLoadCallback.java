package app.data;

import com.valdezo.thag.cqu.bean.BasicWordDataBean;
import com.valdezo.thag.cqu.bean.DetailWordDataBean;
import com.valdezo.thag.cqu.bean.StudyDataBean;

import java.util.List;

/**
 * Receives a word's dictionary entry, or a course's units; each caller overrides the one it asks for.
 */
public interface WordLoadCallback {
    /**
     * Either bean may be null. WordLoader calls both methods on the main thread.
     */
    default void onWordLoaded(BasicWordDataBean basicWordData, DetailWordDataBean detailWordData) {
    }

    default void onWordsLoaded(List<StudyDataBean.TotalDataBean> totalData) {
    }
}
