/*
 * Runs WordQueryClient against the local dictionary server that DictionaryStandIn starts for the
 * class; "dict.url" is set to its address before each test. Covers a character's detail, an
 * idiom's fields, idiom and sentence searches, an unknown word, and an unreachable server.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.DictionaryStandIn;
import app.util.WordQueryClient;

import com.valdezo.thag.cqu.bean.BasicIdiomDataBean;
import com.valdezo.thag.cqu.bean.BasicWordDataBean;
import com.valdezo.thag.cqu.bean.DetailWordDataBean;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest extends DictionaryStandIn {

    private final WordQueryClient client = new WordQueryClient();

    @Test
    public void readsACharacter() {
        DetailWordDataBean detail = client.queryDetailWord("行");
        assertTrue(detail.detail.startsWith("行"));
        assertTrue(detail.detail.contains("行列"));
    }

    @Test
    public void readsAnIdiom() {
        BasicIdiomDataBean idiom = client.queryIdiom("画龙点睛");
        assertEquals("唐·张彦远《历代名画记·张僧繇》", idiom.source);
        assertTrue(idiom.story.startsWith("相传张僧繇"));
        assertEquals("这篇文章的结尾画龙点睛，深化了主题。", idiom.sample);
        assertEquals(Arrays.asList("画蛇添足"), idiom.antonyms);
    }

    @Test
    public void findsFourCharacterIdiomsAndSentences() {
        // As served here, "春" finds no idioms while "心" finds two, in this order.
        assertTrue(client.searchIdioms("春", "1").isEmpty());
        assertEquals(Arrays.asList("一心一意", "三心二意"), client.searchIdioms("心", "1"));
        assertEquals(Arrays.asList("画龙点睛"), client.searchIdioms("画龙点睛", "1"));
        assertEquals(Arrays.asList("春风吹绿了大地。"), client.querySentences("春风"));
    }

    @Test
    public void knowsNothingOfAnUnknownWordAndFallsBackWhenUnreachable() {
        // An unknown word returns an empty entry, not null, while an unreachable server returns
        // null, so callers can tell the two apart.
        BasicWordDataBean unknown = client.queryBasicWord("龘");
        assertEquals("", unknown.getInterpretation());
        assertTrue(unknown.getPinyin().isEmpty());
        assertEquals("", client.queryIdiom("龘").getTitle());

        // Overrides the address for the rest of this test only; the next test's @Before sets it
        // back.
        System.setProperty("dict.url", "http://127.0.0.1:1");
        assertNull(client.queryBasicWord("山"));
        assertNull(client.queryDetailWord("山"));
        assertNull(client.queryIdiom("画龙点睛"));
        // List queries return empty lists rather than null when the server cannot be reached.
        assertTrue(client.searchIdioms("心", "1").isEmpty());
        assertTrue(client.searchIdioms("画龙点睛，一心一意", "1").isEmpty());
        assertTrue(client.querySentences("春风").isEmpty());
    }
}
