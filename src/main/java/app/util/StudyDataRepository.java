/*
 * Reads study data from the default Realm database. A BookBean found by title holds two parallel
 * lists, courses from getName and JSON strings from getData, where the string at index i belongs
 * to course i; both methods match on that index and parse the string with Gson into a
 * StudyDataBean.
 */
package app.util;

import android.content.Context;

import com.valdezo.thag.cqu.bean.BookBean;
import com.valdezo.thag.cqu.bean.CourseBean;
import com.valdezo.thag.cqu.bean.StringRealm;
import com.valdezo.thag.cqu.bean.StudyDataBean;
import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

public class StudyDataRepository {
    /**
     * A Realm instance is tied to the thread that opened it, so these methods must run on the
     * thread that built this object.
     */
    public Realm realm;
    public Context context;
    public Gson gson = new Gson();

    public StudyDataRepository(Context context) {
        this.context = context;
        // 初始化 Realm 数据库
        Realm.init(context);
        // Realm.init must run before getDefaultInstance can be obtained.
        realm = Realm.getDefaultInstance();
    }

    public List<StudyDataBean> getStudyDataByTitle(String title) {
        // 从数据库中查询 BookBean 数据
        RealmQuery<BookBean> query = realm.where(BookBean.class);
        query.equalTo("title", title);
        // With several books of one title only the first match is used.
        BookBean book = query.findFirst();

        // Returns null when no book matches, otherwise one parsed entry per course.
        if (book != null) {
            // 从 BookBean 中获取 CourseBean 列表和 StringRealm 列表
            RealmList<CourseBean> courseList = book.getName();
            RealmList<StringRealm> stringRealmList = book.getData();

            List<StudyDataBean> studyDataList = new ArrayList<>();
            for (int i = 0; i < courseList.size(); i++) {
                // 从 StringRealm 中获取 JSON 字符串
                String jsonString = stringRealmList.get(i).getString();
                // 将 JSON 字符串转换为 StudyDataBean 对象，并添加到列表中
                studyDataList.add(gson.fromJson(jsonString, StudyDataBean.class));
            }
            return studyDataList;
        }

        return null;
    }

    /**
     * An empty list when no book has this title or no course of it has this name.
     */
    public List<StudyDataBean.TotalDataBean> getTotalDataByName(String titleTXT, String name) {
        RealmQuery<BookBean> query = realm.where(BookBean.class);
        query.equalTo("title", titleTXT);
        BookBean book = query.findFirst();
        if (book == null) {
            return new ArrayList<>();
        }
        RealmList<CourseBean> courseList = book.getName();
        RealmList<StringRealm> stringRealmList = book.getData();
        for (int i = 0; i < courseList.size(); i++) {
            // Only the first course with this name is returned.
            if (courseList.get(i).getName().equals(name)) {
                String jsonString = stringRealmList.get(i).getString();
                return gson.fromJson(jsonString, StudyDataBean.class).getV();
            }
        }
        return new ArrayList<>();
    }

}
