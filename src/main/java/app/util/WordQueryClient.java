/*
 * Fetches Chinese dictionary pages over HTTP with Jsoup and pulls the wanted parts out with CSS
 * selectors. Each query sends the text as the wd parameter to a path under baseUrl() and waits at
 * most 5 seconds; all but the suggestion query read the page with no body-size limit.
 * searchIdioms, queryIdiom, querySentences, queryBasicWord and queryDetailWord scrape HTML into
 * lists or bean objects, while querySuggestions parses a JSON reply with Gson. An IOException is
 * printed and gives null or whatever list was built so far, depending on the method.
 */
package app.util;

import com.valdezo.thag.cqu.bean.BasicIdiomDataBean;
import com.valdezo.thag.cqu.bean.BasicWordDataBean;
import com.valdezo.thag.cqu.bean.DetailWordDataBean;
import com.valdezo.thag.cqu.bean.SearchResultBean;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * @Description: 汉语词典查询客户端
 */

public class WordQueryClient {

    /** The dictionary's address: the system property dict.url, by default the online dictionary. */
    public static String baseUrl() {
        // The property is read on every call, so it can be changed at run time to point queries at
        // another host.
        return System.getProperty("dict.url", "https://hanyu.baidu.com");
    }

    /**
     * 根据汉字查询成语
     *
     * @param text             汉字/词语
     * @param pageNum          当前页
     * @return 成语集合/null
     */
    public List<String> searchIdioms(String text, String pageNum) {
        // Chinese and ASCII commas and full stops and spaces are removed first.
        text = text.replace("，", "");
        text = text.replace(",", "");
        text = text.replace(".", "");
        text = text.replace("。", "");
        text = text.replace(" ", "");
        // A four-character input is cut to its first three: 画蛇添足 becomes 画蛇添, which is then
        // searched as 画蛇添的成语.
        if (text.length() == 4) {
            text = text.substring(0, 3);
        }
        // Inputs of length 16, 10 or 8 skip the search and go to queryIdiom; if that returns null,
        // the list is empty.
        if (text.length() == 16 || text.length() == 10 || text.length() == 8) {
            BasicIdiomDataBean basicIdiomData = queryIdiom(text);
            List<String> idiomList1 = new ArrayList<>();
            if (basicIdiomData != null) {
                idiomList1.add(basicIdiomData.getTitle());
            }
            return idiomList1;
        }
        // The suffix turns the input into a search for idioms containing it.
        text += "的成语";
        List<String> idiomList = new ArrayList<>();
        try {
            // The URL already carries wd=string; data adds wd with the search text and pn with the
            // page number.
            Element document = Jsoup.connect(baseUrl() + "/s?&wd=string")
                    .data("wd", text)
                    .data("pn", pageNum)
                    .maxBodySize(0)
                    .timeout(5000)
                    .get();
            if (document == null) {
                return null;
            }
            Elements data = document
                    .select("div#data-container")
                    .select("div.poem-list-item")
                    .select("[data-click]");
            // Only entries whose text has exactly four characters are kept.
            for (Element element : data) {
                if (element.text().length() == 4) {
                    idiomList.add(element.text());
                }
            }
        } catch (IOException e) {
            // On a failed request the list is returned as built so far, usually empty, not null.
            e.printStackTrace();
        }
        return idiomList;
    }

    /**
     * 查询成语
     *
     * @param idiom 成语字符串
     * @return 返回IdiomDataBean
     */
    public BasicIdiomDataBean queryIdiom(String idiom) {
        // Stays null when the request fails.
        BasicIdiomDataBean data = null;
        try {
            Element document = Jsoup.connect(baseUrl() + "/s?wd=idiom&ptype=zici#basicmean")
                    .data("wd", idiom)
                    .maxBodySize(0)
                    .timeout(5000)
                    .get();
            // Elements.text() joins the text of all matches with spaces, so a selector that
            // matches nothing gives an empty string rather than null.
            String pinyin = document.select("h2").select("strong").text();// 拼音
            String title = document.select("h2").select("b").text();
            String url = document.select("h2").select("a").attr("url");
            String meaning = document.select("dd p").text();// 基本释义
            String source = document.select("div#source-wrapper p").text();// 出处
            String story = document.select("div#story-wrapper").select("div.tab-content").text().replace("\\", "");// 典故
            // Each ～ in the example sentences is replaced with the queried idiom, giving full
            // sentences.
            String sample = document.select("div#liju-wrapper p").text().replace("～", idiom);// 例句
            List<String> synonyms = new ArrayList<>(); // 近义词

            List<String> antonyms = new ArrayList<>(); // 反义词

            if (document != null) {
                // Every link inside the synonym and antonym blocks becomes one list entry.
                Elements synonymsData = document.select("div#synonym").select("a");
                Elements antonymsData = document.select("div#antonym").select("a");
                for (Element Synonyms : synonymsData) {
                    synonyms.add(Synonyms.text());
                }
                for (Element Antonyms : antonymsData) {
                    antonyms.add(Antonyms.text());
                }
            }

            data = new BasicIdiomDataBean(pinyin, title, url, meaning, source, story, sample, synonyms, antonyms);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 查询造句
     *
     * @param word 汉字/词语
     * @return 句子列表
     */
    public List<String> querySentences(String word) {
        // 造句 is appended so the search returns example sentences for the word.
        word += "造句";
        List<String> sentences = new ArrayList<>();
        try {
            Element document = Jsoup.connect(baseUrl() + "/s?wd=string&from=poem")
                    .data("wd", word)
                    .maxBodySize(0)
                    .timeout(5000)
                    .get();
            if (document == null) {
                return null;
            }
            // Each p.content inside a sentence item becomes one sentence.
            Elements data = document.select("div.poem-item-list-body.zici-item-list-body")
                    .select("div.zici-item.zaoju-item")
                    .select("p.content");
            for (Element element : data) {
                sentences.add(element.text());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sentences;
    }

    /**
     * 查询基本释义
     *
     * @param word 汉字/词语
     * @return 基本释义数据，失败时为null
     */
    public BasicWordDataBean queryBasicWord(String word) {
        try {
            Element d = Jsoup.connect(baseUrl() + "/s?wd=idiom&ptype=zici#basicmean")
                    .data("wd", word)
                    .maxBodySize(0)
                    .timeout(5000)
                    .get();
            // The queried word is read back from the page's search box value.
            String wd = d.select("input#kw").attr("value");//   查询汉字：

            Elements pinyinData = d.select("div#pinyin").select("b");//    拼音：

            List<String> pinyinList = new ArrayList<>();

            for (Element pinyin : pinyinData) {
                // Brackets and the spaces next to them are stripped: "[ ma ]" becomes "ma".
                pinyinList.add(pinyin.text().replace("[ ", "").replace(" ]", "").replace("[", "").replace("]", ""));
            }

            String bushou = d.select("li#radical").select("span").text();//   部首：
            String bihua = d.select("li#stroke_count").select("span").text();//    笔画：
            String wubi = d.select("li#wubi").select("span").text();//   五笔：

            // Pronunciation audio URLs come from the url attribute of each link in the pinyin
            // block.
            Elements soundData = d.select("div#pinyin").select("a");// 拼音指定发音
            List<String> soundUrlList = new ArrayList<>();
            for (Element sound : soundData) {
                soundUrlList.add(sound.attr("url"));
            }

            Elements meaningKindData = d.select("div#basicmean-wrapper").select("dt.pinyin");// 释义种类
            Elements meaningData = d.select("div#basicmean-wrapper").select("dd");//基本释义
            String meaning = "";
            // With pinyin present, each dt.pinyin heading is paired with the dd at the same index:
            // two readings give heading1, meaning1, heading2, meaning2, each on its own line.
            if (pinyinData.size() > 0) {
                for (int i = 0; i < meaningKindData.size(); i++) {
                    meaning += meaningKindData.get(i).text() + "\n" + meaningData.get(i).text() + "\n";
                }
            } else {
                meaning = d.select("div#basicmean-wrapper").select("p").text();
            }
            // Fallbacks run in order: the paragraphs of div#basicmean-wrapper, then the paragraphs
            // of div#baike-wrapper with 查看百科 removed.
            if (meaning.length() < 1) {
                meaning = d.select("div#basicmean-wrapper").select("p").text();
            }
            if (meaning.length() < 1) {
                meaning = d.select("div#baike-wrapper").select("p").text().replace("查看百科", "");
            }
            Elements exampleData = d.select("div#zuci-wrapper").select("a");//例词
            List<String> zuci = new ArrayList<>();
            // With two or more links the last one is left out, so five links give four words; a
            // single link is kept.
            if (exampleData.size() > 1) {
                for (int i = 0; i < exampleData.size() - 1; i++) {
                    zuci.add(exampleData.get(i).text());
                }
            } else if (exampleData.size() == 1) {
                zuci.add(exampleData.get(0).text());
            }

            List<String> synonyms = new ArrayList<>(); // 近义词
            List<String> antonyms = new ArrayList<>(); // 反义词

            if (d != null) {
                Elements synonymsData = d.select("div#synonym").select("a");
                Elements antonymsData = d.select("div#antonym").select("a");
                for (Element Synonyms : synonymsData) {
                    synonyms.add(Synonyms.text());
                }
                for (Element Antonyms : antonymsData) {
                    antonyms.add(Antonyms.text());
                }
            }
            // Missing fields come back as empty strings or lists; only an IOException gives null.
            return new BasicWordDataBean(wd, pinyinList, bushou, bihua, wubi, soundUrlList, meaning, zuci, synonyms, antonyms);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 查询详细释义
     *
     * @param word 汉字/词语
     * @return 详细释义数据，失败时为null
     */
    public DetailWordDataBean queryDetailWord(String word) {
        // Accumulates the text returned in DetailWordDataBean.
        String detail = "";
        try {
            Element document = Jsoup.connect(baseUrl() + "/s?wd=string&ptype=zici#detailmean")
                    .data("wd", word)
                    .maxBodySize(0)
                    .timeout(5000)
                    .get();
            Elements wds = document.select("div#detailmean-wrapper").select("dl").select("dt").select("a");//词语
            Elements meanings = document.select("div#detailmean-wrapper").select("dd").select("ol");//详细释义
            Elements strong = document.select("div#detailmean-wrapper").select("strong");

            if (wds != null && wds.size() > 0) {
                for (int i = 0; i < wds.size(); i++) {
                    String meaning = ""; //释义

                    // The ol at index i belongs to entry i; its HTML is flattened by string
                    // replacement, with </p> turned into a line break, the listed tags removed and
                    // one round of doubled line breaks collapsed.
                    String meaningText = meanings.get(i).toString().replace("<li>", "").replace("<p> ", "").replace("<p>", "").replace("</p>", "\n").replace("</li>", "").replace("<ol>", "").replace("</ol>", "").replace("\n\n", "\n");//释义
                    meaning += meaningText + "\n";

                    String entry = wds.get(i).text(); //词语

                    // Each entry is followed directly by its meaning text and a newline.
                    detail += entry + meaning;
                }
            } else if (meanings != null && meanings.size() > 0) {
                for (int i = 0; i < meanings.size(); i++) {
                }
            }

            // When nothing was gathered, each li in the detail block gives one line instead.
            if (detail.length() < 1) {
                Elements li = document.select("div#detailmean-wrapper").select("li");
                if (li != null && li.size() > 0) {
                    for (Element l : li) {
                        detail += l.text() + "\n";
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // A failed request gives null; a page with no detail gives a bean holding an empty string.
        return new DetailWordDataBean(detail);
    }

    /**
     * 查询输入联想
     *
     * @param text 输入的文字
     * @return 联想结果，失败时为null
     */
    public SearchResultBean querySuggestions(String text) {
        try {
            // ignoreContentType is needed because Jsoup otherwise refuses a reply that is not HTML
            // or XML, and this endpoint returns JSON.
            String json = Jsoup.connect(baseUrl() + "/sug")
                    .data("wd", text)
                    .ignoreContentType(true)
                    .timeout(5000)
                    .execute()
                    .body();
            // Only IOException is caught, so a reply that Gson can't parse throws from here.
            return new Gson().fromJson(json, SearchResultBean.class);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
