/*
 * Colours words in a TextView from a speech-assessment JSON result, and separately highlights
 * keywords in plain strings. highlightWords parses the JSON into a map from word, or from
 * character, to a WordStat. The WordStat holds how many times the word was assessed and its scores
 * in order. highlightWords then locates the i-th occurrence of each word with findWordIndex and
 * colours it by the i-th score. findWordIndex compares text and word after toWordForm, which turns
 * each non-matching character into one space, so the offsets it finds map back onto the original
 * text.
 */
package com.syrorio.app.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WordHighlighter {
    /**
     * 高亮单词
     * @param wordsView 组件
     * @param speechJson 语音评测分析json
     */
    public static void highlightWords(TextView wordsView, String speechJson)
    {
        // Built from toString(), so spans already on the view are dropped and replaced by the ones
        // added here.
        String wordsStr = wordsView.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(wordsStr);
        Map<String, WordStat> wordScores;
        //评测模式为1时按details解析，否则按words解析
        if(f.a.a.a.a == 1)
        {
            wordScores = parseDetailsJson(speechJson);
        }
        else{
            wordScores = parseWordsJson(speechJson);
        }

        // HashMap order is unspecified, but each span is placed by occurrence index, and
        // whole-word matches of different words cannot overlap, so iteration order does not change
        // the result.
        for(Map.Entry<String, WordStat> entry : wordScores.entrySet())
        {
            String word = entry.getKey();
            WordStat stat = entry.getValue();
            // The loop stops at the smaller of the occurrence count and the score count, e.g.
            // count 3 with two scores colours only the first two occurrences.
            for(int i = 1; i <= stat.count && i <= stat.scores.size(); ++i)
            {
                ForegroundColorSpan span;

                //找到单词第i次出现的起始索引并且赋予颜色
                int start = findWordIndex(wordsStr, i, word);
                // Once the i-th occurrence is missing, every later one is too, so the remaining
                // iterations only repeat the search.
                if (start < 0) {
                    continue;
                }
                // Only occurrences that have an entry in scores are coloured, in order.
                // Below 60 is red, 80 and above is green.
                if(stat.scores.get(i-1) < 60)
                {
                    //红色
                    span = new ForegroundColorSpan(Color.RED);
                }
                else if(stat.scores.get(i-1) >= 80)
                {
                    //绿色
                    span = new ForegroundColorSpan(Color.GREEN);
                }
                else {
                    // Scores from 60 to 79 still get a span, set to the view's current text
                    // colour.
                    span = new ForegroundColorSpan(wordsView.getCurrentTextColor());
                }
                // The span covers word.length() characters from start, e.g. "cat" found at 4
                // colours indices 4 to 6; this lines up only while lowercasing kept the text's
                // length.
                builder.setSpan(span, start, start + word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        wordsView.setText(builder);
    }

    /**
     * 将不可见字符替换为空格，并将弯引号替换为英文单引号
     * @param input
     * @return
     */
    public static String normalizeText(String input){
        // Null or empty input gives an empty string, which still passes through the quote and
        // hyphen replacements below.
        String s = "";
        if (!TextUtils.isEmpty(input)) {
            // Each character matched by the listed code-point set becomes exactly one space, so
            // this step keeps the length unchanged.
            s = input.replaceAll("[\\u007f-\\u009f]|\\u00ad|[\\u0483-\\u0489]|[\\u0559-\\u055a]|\\u058a|[\\u0591-\\u05bd]|\\u05bf|[\\u05c1-\\u05c2]|[\\u05c4-\\u05c7]|[\\u0606-\\u060a]|[\\u063b-\\u063f]|\\u0674|[\\u06e5-\\u06e6]|\\u070f|[\\u076e-\\u077f]|\\u0a51|\\u0a75|\\u0b44|[\\u0b62-\\u0b63]|[\\u0c62-\\u0c63]|[\\u0ce2-\\u0ce3]|[\\u0d62-\\u0d63]|\\u135f|[\\u200b-\\u200f]|[\\u2028-\\u202e]|\\u2044|\\u2071|[\\uf701-\\uf70e]|[\\uf710-\\uf71a]|\\ufb1e|[\\ufc5e-\\ufc62]|\\ufeff|\\ufffc", " ");

        }
        // A curly quote plus any spaces after it become one straight apostrophe, and a hyphen
        // loses the spaces after it, e.g. "don’ t - go" becomes "don't -go"; these steps can
        // shorten the text.
        return s.replaceAll("’ *", "'").replaceAll("‘ *", "'").replaceAll("- +", "-");
    }

    /**
     * 根据语音评测json中words的部分计算每个单词成绩和次数
     * @param json
     */
    public static Map<String, WordStat> parseWordsJson(String json)
    {
        // Words are keyed exactly as the JSON gives them, so "The" and "the" are tallied
        // separately, though findWordIndex later lowercases both.
        Map<String, WordStat> wordScores = new HashMap<>();
        if(!TextUtils.isEmpty(json))
        {
            // Null or empty input, invalid JSON or a missing words array yields an empty map; a
            // JSONException part-way keeps the entries already added.
            try{
                JSONObject object = new JSONObject(json);
                if(object.has("words"))
                {
                    JSONArray wordArray = object.getJSONArray("words");
                    for(int i = 0; i < wordArray.length(); ++i)
                    {
                        //每个word
                        JSONObject item = wordArray.getJSONObject(i);
                        if(item.has("word"))
                        {
                            String word = item.getString("word");
                            //计算次数
                            if(wordScores.containsKey(word))
                            {
                                WordStat stat = wordScores.get(word);
                                if(item.has("scores"))
                                {
                                    JSONObject scores = item.getJSONObject("scores");
                                    if(scores.has("overall"))
                                    {
                                        // getInt also accepts a numeric string or a fractional
                                        // number, which it truncates; any other value throws and
                                        // ends parsing.
                                        int overall = scores.getInt("overall");
                                        stat.scores.add(overall);
                                    }
                                }
                                ++stat.count;
                            }
                            else{
                                WordStat stat = new WordStat(word);
                                if(item.has("scores"))
                                {
                                    JSONObject scores = item.getJSONObject("scores");
                                    if(scores.has("overall"))
                                    {
                                        int overall = scores.getInt("overall");
                                        stat.scores.add(overall);
                                    }
                                }
                                stat.count = 1;
                                wordScores.put(word, stat);
                            }
                        }
                    }
                }
            }catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        return wordScores;
    }

    /**
     * 根据语音评测json中details的部分计算每个字符的评分与次数
     * @param json
     */
    public static Map<String, WordStat> parseDetailsJson(String json)
    {
        // Uses the same tallying as parseWordsJson, but over the details array, keyed by each
        // entry's char field and taking a flat score field instead of scores.overall.
        Map<String, WordStat> wordScores = new HashMap<>();
        if(!TextUtils.isEmpty(json))
        {
            try{
                JSONObject object = new JSONObject(json);
                if(object.has("details"))
                {
                    JSONArray detailArray = object.getJSONArray("details");
                    for(int i = 0; i < detailArray.length(); ++i)
                    {
                        //每个字符
                        JSONObject item = detailArray.getJSONObject(i);
                        if(item.has("char"))
                        {
                            String c = item.getString("char");
                            //计算次数
                            if(wordScores.containsKey(c))
                            {
                                WordStat stat = wordScores.get(c);
                                if(item.has("score"))
                                {
                                    int score = item.getInt("score");
                                    stat.scores.add(score);
                                }
                                ++stat.count;
                            }
                            else{
                                WordStat stat = new WordStat(c);
                                if(item.has("score"))
                                {
                                    int score = item.getInt("score");
                                    stat.scores.add(score);
                                }
                                stat.count = 1;
                                wordScores.put(c, stat);
                            }
                        }
                    }
                }
            }catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        return wordScores;
    }

    /**
     * 查找第n个单词在原文中的索引
     * @param sent 原文
     * @param n n
     * @param word 单词
     * @return 索引
     */
    public static int findWordIndex(String sent, int n, String word)
    {
        //整句变小写+标点符号全部替换成空格
        sent = " " + toWordForm(sent);
        // The added spaces at both ends let the first and last words meet the space-delimited
        // pattern. Example: "Hi, hi!" becomes " hi  hi ", and with word "HI" and n = 2 the second
        // match starts at 4, the index of the second "hi" in the original text.
        if (!sent.endsWith(" ")) {
            sent += " ";
        }
        //匹配词组
        Pattern pattern = Pattern.compile(" " + Pattern.quote(toWordForm(word)) + "(?= )");
        Matcher matcher = pattern.matcher(sent);
        LogUtil.logInfo("Matcher:| " + word + " |------sent:|" + sent + "|");
        //查找第N个对应的索引
        int idx = 0;
        // The loop leaves the matcher on the n-th match, whose start() is returned; fewer than n
        // matches leave idx below n.
        while(matcher.find())
        {
            ++idx;
            //跳过空的匹配
            String group = matcher.group(0);
            if (group.equals("")) {
                continue;
            }
            if (idx == n) {
                break;
            }
        }
        // -1 tells highlightWords that the word does not occur n times.
        if (idx < n) {
            return -1;
        }
        // Because of the leading space, the match starts at the space before the word, which is
        // the word's own index in the unpadded text.
        return matcher.start();
    }

    /**
     * 句子变成单词形式,默认都是小写，标点变空格处理
     * @param sentence
     * @return
     */
    public static String toWordForm(String sentence)
    {
        // Every character other than an apostrophe, a digit or a-z becomes one space, including
        // accented and non-Latin letters, so such characters act as separators.
        return sentence.toLowerCase(Locale.ROOT).replaceAll("[^'0-9a-z]", " ");
    }


    /**
     * :高亮  关键字
     * @return
     */
    public static SpannableString highlightKeywords(List<String> keywords, String allStr, int color) {
        try {
            if (TextUtils.isEmpty(allStr)) {
                return new SpannableString("");
            }

            SpannableString spannableString;
            spannableString = new SpannableString(allStr);
            // A null or empty keyword list returns the text with no spans.
            if (keywords == null || keywords.size() == 0) {
                return spannableString;
            }

            for (int i = 0; i < keywords.size(); i++) {
                String key = keywords.get(i).trim();
                // Each trimmed keyword is placed into the pattern unquoted, so regex syntax in it
                // is interpreted; \b on both sides limits matches to whole words, ignoring case.
                Pattern pattern = Pattern.compile("\\b" + key + "\\b", Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(allStr);
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();

                    // A new span object is made for each match, since setting one span instance
                    // again would move it rather than add another.
                    spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            return spannableString;
        } catch (Exception e) {
            if (TextUtils.isEmpty(allStr)) {
                return new SpannableString("");
            }

            return new SpannableString(allStr);
        }
    }


    /**
     * 单词统计数据
     */
    public static class WordStat
    {
        //次数
        public int count = 0;
        //成绩
        public List<Integer> scores = new ArrayList<>();

        /**
         * count is the number of times the word was assessed, and scores holds its scores in
         * assessment order; the two differ in length when an entry had no score.
         */
        public WordStat(String word)
        {
        }
    }
}
