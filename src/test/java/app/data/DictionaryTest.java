package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import app.DictionaryStandIn;
import app.HostSetup;
import app.util.WordQueryClient;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.valdezo.thag.cqu.bean.BasicIdiomDataBean;
import com.valdezo.thag.cqu.bean.BasicWordDataBean;
import com.valdezo.thag.cqu.bean.DetailWordDataBean;
import com.valdezo.thag.cqu.bean.StudyDataBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest extends DictionaryStandIn {

    private final WordQueryClient client = new WordQueryClient();

    @Test
    public void readsACharacter() {
        BasicWordDataBean word = client.queryBasicWord("行");
        assertEquals("行", word.word);
        assertEquals(Arrays.asList("xíng", "háng"), word.getPinyin());
        assertEquals("行", word.getBushou());
        assertEquals("6", word.getBihua());
        assertEquals("TFHH", word.getWubi());
        assertEquals("[ xíng ]\n1. 走。2. 可以。\n[ háng ]\n1. 行列。2. 行业。\n", word.getInterpretation());
        assertEquals(Arrays.asList("行走", "银行", "行动"), word.zuci);
        assertEquals(server.baseUrl() + "/audio/%E8%A1%8C-1.wav", word.getPronunciation().get(1));

        DetailWordDataBean detail = client.queryDetailWord("行");
        assertTrue(detail.detail.startsWith("行"));
        assertTrue(detail.detail.contains("行列"));
    }

    @Test
    public void readsAnIdiom() {
        BasicIdiomDataBean idiom = client.queryIdiom("画龙点睛");
        assertEquals("huà lóng diǎn jīng", idiom.getPinyin());
        assertEquals("画龙点睛", idiom.getTitle());
        assertTrue(idiom.getPronunciation().startsWith(server.baseUrl() + "/audio/"));
        assertTrue(idiom.getInterpretation().startsWith("原形容梁代画家张僧繇作画的神妙"));
        assertEquals("唐·张彦远《历代名画记·张僧繇》", idiom.source);
        assertTrue(idiom.story.startsWith("相传张僧繇"));
        assertEquals("这篇文章的结尾画龙点睛，深化了主题。", idiom.sample);
        assertEquals(Arrays.asList("画蛇添足"), idiom.antonyms);
    }

    @Test
    public void findsFourCharacterIdiomsAndSentences() {
        assertTrue(client.searchIdioms("春", "1").isEmpty());
        assertEquals(Arrays.asList("一心一意", "三心二意"), client.searchIdioms("心", "1"));
        assertEquals(Arrays.asList("画龙点睛"), client.searchIdioms("画龙点睛", "1"));
        assertEquals(Arrays.asList("春风吹绿了大地。"), client.querySentences("春风"));
    }

    @Test
    public void knowsNothingOfAnUnknownWordAndFallsBackWhenUnreachable() {
        BasicWordDataBean unknown = client.queryBasicWord("龘");
        assertEquals("", unknown.getInterpretation());
        assertTrue(unknown.getPinyin().isEmpty());
        assertEquals("", client.queryIdiom("龘").getTitle());

        System.setProperty("dict.url", "http://127.0.0.1:1");
        assertNull(client.queryBasicWord("山"));
        assertNull(client.queryDetailWord("山"));
        assertNull(client.queryIdiom("画龙点睛"));
        assertTrue(client.searchIdioms("心", "1").isEmpty());
        assertTrue(client.querySentences("春风").isEmpty());
    }

    @Test
    public void theLoaderAnswersOnTheMainThread() {
        Application app = HostSetup.freshApplication();
        List<Object> answers = new ArrayList<>();
        WordLoader.load(app, new LoadCallback() {
            @Override
            public void onSuccess() {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                answers.add(PreferenceUtil.getBoolean("is_load_finish", false));
            }

            @Override
            public void onError() {
                answers.add("error");
            }
        });
        HostSetup.waitFor(() -> answers.size() == 1);
        assertEquals(true, answers.get(0));

        WordLoader.loadWords(app, "中考高分攻略", "初中常用成语", new WordLoadCallback() {
            @Override
            public void onWordsLoaded(List<StudyDataBean.TotalDataBean> totalData) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                answers.add(totalData.get(0).getW().get(0).getN());
            }
        });
        WordLoader.loadWord(app, "山", new WordLoadCallback() {
            @Override
            public void onWordLoaded(BasicWordDataBean basic, DetailWordDataBean detail) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                answers.add(basic.getBushou() + detail.detail.contains("隆起"));
            }
        });
        WordLoader.loadIdioms(app, Arrays.asList("守株待兔", "龘"), idioms -> {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            answers.add(idioms.get(0).getTitle() + idioms.size());
        });
        HostSetup.waitFor(() -> answers.size() == 4);
        assertTrue(answers.containsAll(Arrays.asList("画龙点睛", "山true", "守株待兔2")));
    }
}
