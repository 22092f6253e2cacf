/*
 * Per-word result from a speech-scoring response, parsed by Gson. It holds the word's timing in
 * milliseconds, its score, and paired reference and score values for logical stress, semantic
 * stress, liaison and tone, plus fluency. The JSON key char maps to charX because char is a
 * reserved word in Java.
 */
package raz.syrorio.razcommonlib.entity;

import com.google.gson.annotations.SerializedName;

public class WordDetail {
    // 用户读到的单词字母
    @SerializedName("char")
    public String charX;
    // 单词的起始时间 单位毫秒
    @SerializedName("start")
    public int start;
    // 单词的结束时间 单位毫秒
    @SerializedName("end")
    public int end;
    // 单词的持续时间 单位毫秒
    @SerializedName("dur")
    public int dur;
    // 单词分数
    @SerializedName("score")
    public int score;
    //逻辑重音参考值
    @SerializedName("stressref")
    public int stressref;
    //逻辑重音得分
    @SerializedName("stressscore")
    public int stressscore;
    //语义重音参考值
    @SerializedName("senseref")
    public int senseref;
    //语义重音得分
    @SerializedName("sensescore")
    public int sensescore;
    //连读参考值
    @SerializedName("liaisonref")
    public int liaisonref;
    //连读得分
    @SerializedName("liaisonscore")
    public int liaisonscore;
    //声调参考值
    @SerializedName("toneref")
    public int toneref;
    //声调得分
    @SerializedName("tonescore")
    public int tonescore;
    //流利度
    @SerializedName("fluency")
    public int fluency;
}
