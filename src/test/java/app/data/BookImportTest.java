/*
 * Robolectric tests for BookLoader, which imports the twelve bundled books into Realm and sets
 * "is_load_finish", and for StudyDataRepository, which reads the books back. Each test starts from
 * a fresh application and a default Realm at schema version 1 with MyMigration.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.HostSetup;
import app.util.BookLoader;
import app.util.StudyDataRepository;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.jaldeto.learning.app.R;
import com.valdezo.thag.cqu.bean.BookBean;
import com.valdezo.thag.cqu.bean.CourseBean;
import com.valdezo.thag.cqu.bean.MyMigration;
import com.valdezo.thag.cqu.bean.StudyDataBean;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookImportTest {

    private Application app;

    @Before
    public void setUp() {
        // Clears cached preference files, so "is_load_finish" starts false in every test.
        app = HostSetup.freshApplication();
        Realm.init(app);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().schemaVersion(1)
                .migration(new MyMigration()).build());
    }

    @Test
    public void importsTheTwelveBooksOnce() {
        assertFalse(PreferenceUtil.getBoolean("is_load_finish", false));
        // The constructor alone performs the import.
        new BookLoader(app);
        assertTrue(PreferenceUtil.getBoolean("is_load_finish", false));

        Realm realm = Realm.getDefaultInstance();
        assertEquals(12, realm.where(BookBean.class).findAll().size());
        int courses = realm.where(CourseBean.class).findAll().size();
        CourseBean course = realm.where(CourseBean.class).equalTo("name", "初中常用成语").findFirst();
        assertEquals("中考高分攻略", course.getBookName());
        // For example, "初中常用成语" belongs to "中考高分攻略", and its description reads "5个".
        assertEquals("5个", course.getDescription());
        assertNotNull(realm.where(BookBean.class).equalTo("title", "高考高分攻略").findFirst());

        // The second loader finds the flag set and adds nothing, so the book and course counts
        // stay the same.
        new BookLoader(app);
        assertEquals(12, realm.where(BookBean.class).findAll().size());
        assertEquals(courses, realm.where(CourseBean.class).findAll().size());
    }

    @Test
    public void readsABookBackAndFailsOnAnUnknownTitle() {
        new BookLoader(app);
        StudyDataRepository repository = new StudyDataRepository(app);

        // The title resolves to two courses; this reads the first word of the first unit of the
        // first course.
        List<StudyDataBean> book = repository.getStudyDataByTitle("高考高分攻略");
        assertEquals(2, book.size());
        StudyDataBean.WordBean first = book.get(0).getV().get(0).getW().get(0);
        assertEquals("锲而不舍", first.getN());
        assertEquals("qiè ér bù shě", first.getP());
        // An unknown title gives null here, while getTotalDataByName below gives an empty list for
        // an unknown book or course.
        assertNull(repository.getStudyDataByTitle("没有这本书"));

        List<StudyDataBean.TotalDataBean> units = repository.getTotalDataByName("中考高分攻略", "初中常用成语");
        assertEquals("第二单元", units.get(1).getU());
        assertEquals("持之以恒", units.get(1).getW().get(1).getN());
        assertTrue(repository.getTotalDataByName("没有这本书", "初中常用成语").isEmpty());
        assertTrue(repository.getTotalDataByName("中考高分攻略", "没有这门课").isEmpty());
    }

    @Test
    public void picksABookBackgroundByTitle() {
        // Backgrounds are picked by title; an unknown title falls back to the red one.
        assertEquals(R.mipmap.learn_like_book_bg_violet, BookLoader.getBookBackground("成语辨析"));
        assertEquals(R.mipmap.learn_like_book_bg_bule, BookLoader.getBookBackground("中考高分攻略"));
        assertEquals(R.mipmap.learn_like_book_bg_red, BookLoader.getBookBackground("没有这本书"));
    }
}
