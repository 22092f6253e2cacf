/*
 * Renders a book's reading content as a list with three row types, each registered in the
 * constructor: a page-count header whose data is an int, page rows whose data is a
 * BookPagesEntity, and a word summary whose data is a BookWordEntity. bindItem casts getData
 * according to getItemType, so each LogoutEvent's data must match its type. Page numbers come from
 * the adapter position, shifted down by one when pageNumberOffset is set. Payload binds change
 * nothing.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorio.razT.R;
import com.syrorio.razT.ui.bean.LogoutEvent;
import com.syrorio.app.util.WordHighlighter;

import java.util.ArrayList;
import java.util.List;

import raz.syrorio.razcommonlib.entity.BookPagesEntity;
import raz.syrorio.razcommonlib.entity.BookWordEntity;
import raz.syrorio.razcommonlib.entity.WordCardEntity;

public class MultiTypeReadAdapter extends BaseMultiTypeAdapter<LogoutEvent> {
    /**
     * When true, the page number is the adapter position minus one. For example, with the count
     * header at position 0, the page at position 1 shows 1.
     */
    private boolean pageNumberOffset;

    public MultiTypeReadAdapter(Context context, List<LogoutEvent> dataList, boolean pageNumberOffset) {
        super(context, dataList);
        this.pageNumberOffset = pageNumberOffset;
        registerLayout(LogoutEvent.TYPE_1, R.layout.item_type_page_count);
        registerLayout(LogoutEvent.TYPE_2, R.layout.item_type_page);
        registerLayout(LogoutEvent.TYPE_3, R.layout.item_type_word);
    }

    @Override
    protected void bindItem(BaseViewHolder baseViewHolder, LogoutEvent item) {

        int itemType = item.getItemType();
        if (itemType == LogoutEvent.TYPE_1) {
            TextView tv_page_count = (TextView) baseViewHolder.getView(R.id.tv_page_count);
            // The cast unboxes, so the data for this type must be an Integer.
            int pages = (int) item.getData();
            CharSequence charSequence = TextUtils.concat("共", String.valueOf(pages), "页");
            tv_page_count.setText(charSequence);
        } else if (itemType == LogoutEvent.TYPE_2) {
            BookPagesEntity pageEntity = (BookPagesEntity) item.getData();
            TextView tv_page_number = (TextView) baseViewHolder.getView(R.id.tv_page_number);
            TextView tv_page_content = (TextView) baseViewHolder.getView(R.id.tv_page_content);
            if (pageNumberOffset) {
                // Uses the holder's adapter position at bind time rather than any field of the
                // page. Without the offset, position 3 shows 3.
                tv_page_number.setText(String.valueOf(baseViewHolder.getAdapterPosition() - 1));
            } else tv_page_number.setText(String.valueOf(baseViewHolder.getAdapterPosition()));
            // Empty page text is replaced by a fixed placeholder message.
            if (TextUtils.isEmpty(pageEntity.page_content)) {
                tv_page_content.setText("该页为图片，无文本内容");
            } else tv_page_content.setText(pageEntity.page_content);
        } else if (itemType == LogoutEvent.TYPE_3) {
            BookWordEntity entity = (BookWordEntity) item.getData();
            // The joined text lists every word, while the two curriculum lists hold only the words
            // passed to WordHighlighter. Both word lists on the entity must be non-null.
            String frequencyWords = joinWords(entity.frequency_words_list);
            String storyWords = joinWords(entity.story_words_list);
            ArrayList<String> frequencyWordLists = collectCurriculumWords(entity.frequency_words_list);
            ArrayList<String> storyWordLists = collectCurriculumWords(entity.story_words_list);

            TextView tv_frequency_count = (TextView) baseViewHolder.getView(R.id.tv_frequency_count);
            TextView tv_frequency_words = (TextView) baseViewHolder.getView(R.id.tv_frequency_words);
            TextView tv_story_count = (TextView) baseViewHolder.getView(R.id.tv_story_count);
            TextView tv_story_words = (TextView) baseViewHolder.getView(R.id.tv_story_words);
            LinearLayout layoutStory = (LinearLayout) baseViewHolder.getView(R.id.linear_words_story);
            LinearLayout layoutFrequency = (LinearLayout) baseViewHolder.getView(R.id.linear_words_frequency);
            // A section is hidden when its joined text is empty, for example when its list is
            // empty. Otherwise its count is the list size, so 4 words show "4".
            if (TextUtils.isEmpty(frequencyWords)) layoutFrequency.setVisibility(View.GONE);
            else {
                layoutFrequency.setVisibility(View.VISIBLE);
                tv_frequency_count.setText("" + entity.frequency_words_list.size());
                CharSequence sequence = WordHighlighter.highlightKeywords(frequencyWordLists, frequencyWords, Color.RED);
                tv_frequency_words.setText(sequence);
            }

            if (TextUtils.isEmpty(storyWords)) layoutStory.setVisibility(View.GONE);
            else {
                layoutStory.setVisibility(View.VISIBLE);
                tv_story_count.setText("" + entity.story_words_list.size());
                CharSequence sequence = WordHighlighter.highlightKeywords(storyWordLists, storyWords, Color.RED);
                tv_story_words.setText(sequence);
            }
        }
    }

    /**
     * Keeps, in list order, only the words whose is_curriculum_word is 1.
     */
    public ArrayList<String> collectCurriculumWords(List<WordCardEntity> curriculumWords) {
        ArrayList<String> result = new ArrayList<>();
        for (WordCardEntity curriculumWord : curriculumWords) {
            if (curriculumWord.is_curriculum_word == 1) result.add(curriculumWord.word);
        }
        return result;
    }

    /**
     * Puts ", " between words and nothing at the ends: cat, dog and sun become "cat, dog, sun". An
     * empty list gives an empty string.
     */
    public String joinWords(List<WordCardEntity> words) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < words.size(); i++) {
            if (i == 0) {
                builder.append(words.get(i).word);
            } else {
                builder.append(", ")
                        .append(words.get(i).word);
            }
        }
        return builder.toString();
    }

    /**
     * Partial updates leave the row as it is.
     */
    @Override
    protected void bindItemPayload(BaseViewHolder baseViewHolder, LogoutEvent item, List<Object> payloads) {

    }
}
