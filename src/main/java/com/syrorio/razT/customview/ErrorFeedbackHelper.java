/*
 * Drives a two-step error report flow built on BottomDialog, then builds the JSON body from the
 * user's choices. In the first dialog the user ticks questions in a list or opens a second dialog
 * to type an error reason. The helper's questions list holds the same QuestionEntity objects as
 * the list passed in, so reasons typed in the edit dialog and ticks set in the list are both seen
 * by buildFeedbackJson. The two dialogs replace each other: opening one dismisses the other, and
 * each reopening builds a fresh dialog. The caller's confirm listener is carried through every hop
 * and attached to the list's confirm button.
 */
package com.syrorio.razT.customview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrorio.razT.R;
import com.syrorio.classroom.ui.adapter.QuestionErrorAdapter;
import com.syrorio.app.util.DeviceUtils;
import com.syrorio.app.util.LogUtil;
import com.syrorio.app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import raz.syrorio.razcommonlib.entity.QuestionEntity;

/**
 * 纠错反馈
 */

public class ErrorFeedbackHelper {

    /**
     * Refilled from the caller's list on every showFeedbackDialog call; ArrayList.addAll copies
     * references, so edits made through questionList.get(...) show up here too.
     */
    private List<QuestionEntity> questions = new ArrayList<>();
    /**
     * Each field points to the most recently created dialog of its kind, and that dialog is the
     * one dismissAll closes.
     */
    private BottomDialog feedbackDialog;
    private BottomDialog editDialog;

    public void showFeedbackDialog(Context context, int homeworkId, List<QuestionEntity> questionList, View.OnClickListener onclick) {
        questions.clear();
        questions.addAll(questionList);
        feedbackDialog = new BottomDialog(context);
        View feedbackView = LayoutInflater.from(context).inflate(R.layout.dialog_correct_error_feedback, null);
        feedbackDialog.setBottomView(feedbackView);
        TextView confirmTv = feedbackView.findViewById(R.id.confirm);
        feedbackDialog.show();
        RecyclerView questRv = feedbackView.findViewById(R.id.question_rv);
        questRv.setLayoutManager(new LinearLayoutManager(context));
        // The lambda passed to the constructor does nothing; taps are handled by the item listener
        // set below.
        QuestionErrorAdapter questionAdapter = new QuestionErrorAdapter(context, questionList, value -> {
        });
        questRv.setAdapter(questionAdapter);
        // 横屏时限制列表高度
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;
        int screenHeight = outMetrics.heightPixels;
        // Landscape is detected as height below width; the list is then capped at the screen
        // height minus 135dp, which leaves that much room for the rest of the dialog. In portrait
        // the list wraps its content.
        if (screenHeight < screenWidth) {
            LinearLayout.LayoutParams LayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, screenHeight - DeviceUtils.dpToPx(context, 135.0F));
            questRv.setLayoutParams(LayoutParams);
        } else {
            questRv.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        }
        // A tap on the error-cause view, or on an item with is_edit "1" and no reason yet, swaps
        // this dialog for the edit dialog; any other tap toggles isCheck and clears the typed
        // reason. The submit state is refreshed after every tap.
        questionAdapter.setOnItemClickListener((view, position) -> {
            QuestionEntity questionEntity = questionList.get(position);
            LogUtil.logError("------id--" + view.getId() + "  2131297255 checkboxQuestion 2131296948");
            if (view.getId() == R.id.tv_err_cause) {
                showEditDialog(context, homeworkId, position, questionList, onclick);
                feedbackDialog.dismiss();
            } else if ("1".equals(questionEntity.is_edit) && TextUtils.isEmpty(questionEntity.error_words)) {
                showEditDialog(context, homeworkId, position, questionList, onclick);
                feedbackDialog.dismiss();
            } else {  //选中或取消选择
                // Clearing error_words here matters because buildFeedbackJson counts an item when
                // it is checked or has words; without it, an unticked item with leftover text
                // would still be sent.
                questionEntity.error_words = "";
                questionEntity.isCheck = !questionEntity.isCheck;
                questionAdapter.notifyDataSetChanged();
            }
            updateSubmitState(confirmTv, questionAdapter.hasErrors());
        });
        feedbackView.findViewById(R.id.close).setOnClickListener(v -> feedbackDialog.dismiss());
        // setOnClickListener makes the view clickable, so updateSubmitState must run after it to
        // disable the button again when the adapter reports no errors.
        confirmTv.setOnClickListener(onclick);
        updateSubmitState(confirmTv, questionAdapter.hasErrors());
    }

    /**
     * Enabled means blue text and clicks accepted; disabled means grey text and the view made
     * unclickable.
     */
    private void updateSubmitState(TextView submit, boolean enable) {
        if (enable) {
            submit.setClickable(true);
            submit.setTextColor(0xff2cbaff);
        } else {
            submit.setClickable(false);
            submit.setTextColor(0xffd6d6d6);
        }
    }

    /**
     * Edits the reason for the question at position: the title shows error_name, and the field
     * shows the saved error_words or, if there are none, input_note as a hint. Back discards the
     * text and reopens the list. Confirm needs non-empty text, stores it in error_words and
     * reopens the list, which is rebuilt from questionList.
     */
    public void showEditDialog(Context context, int homeworkId, int position, List<QuestionEntity> questionList, View.OnClickListener confirmLis) {
        editDialog = new BottomDialog(context);
        View editView = LayoutInflater.from(context).inflate(R.layout.dialog_correct_error_feedback2, null);
        EditText causeEt = editView.findViewById(R.id.err_cause);
        TextView title = editView.findViewById(R.id.title);
        editDialog.setBottomView(editView);
        title.setText(questionList.get(position).error_name);
        if (TextUtils.isEmpty(questionList.get(position).error_words)) {
            causeEt.setHint(questionList.get(position).input_note);
        } else {
            causeEt.setText(questionList.get(position).error_words);
        }
        //限制最多输入字数 500
        causeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims anything past 500 characters; for example, pasting up to 520 removes the
                // last 20. The setText call runs this watcher again, but the length is then 500,
                // so it stops there.
                if (s.length() > 500) {
                    s.delete(500, s.length());
                    ToastUtils.showToast("反馈内容最多500字");
                    causeEt.setText(s);
                }
            }
        });
        // setFilters replaces any filters already on the field, so only the emoji filter applies
        // and the 500 character cap is left to the watcher above.
        causeEt.setFilters(new InputFilter[]{emojiFilter});
        editView.findViewById(R.id.back).setOnClickListener(v -> {
            editDialog.dismiss();
            showFeedbackDialog(context, homeworkId, questionList, confirmLis);
        });
        editView.findViewById(R.id.edit_confirm).setOnClickListener(v -> {
            // An empty reason keeps the edit dialog open with a prompt and stores nothing.
            if (TextUtils.isEmpty(causeEt.getText().toString())) {
                ToastUtils.showToast("请根据提示填写错误原因");
            } else {
                questionList.get(position).error_words = causeEt.getText().toString();
                showFeedbackDialog(context, homeworkId, questionList, confirmLis);
                editDialog.dismiss();
            }
        });
        editDialog.setContentView(editView);
        editDialog.show();
    }

    //拼装反馈数据 JSON
    public String buildFeedbackJson(String pageId, String bookId, String reportEr, String img_url, String quiz_local_id) {
        // page_id, error_words, audio_id and quiz_num are added only when non-empty; book_id is
        // the number 0 when empty, otherwise the given string. select_data is first set to pageId
        // and later replaced by the array of selected questions, because adding an existing key to
        // a Gson JsonObject overwrites it.
        JsonObject reportJson = new JsonObject();
        if (!TextUtils.isEmpty(pageId)) {
            reportJson.addProperty("page_id", pageId);
        }

        if (TextUtils.isEmpty(bookId)) {
            reportJson.addProperty("book_id", 0);
        }
        else
        {
            reportJson.addProperty("book_id", bookId);
        }

        if (!TextUtils.isEmpty(reportEr)) {
            reportJson.addProperty("error_words", reportEr);
        }

        if (!TextUtils.isEmpty(img_url)) {
            reportJson.addProperty("audio_id", img_url);
        }

        if(!TextUtils.isEmpty(quiz_local_id)) {
            reportJson.addProperty("quiz_num", quiz_local_id);
        }

        if(!TextUtils.isEmpty(pageId)) {
            reportJson.addProperty("select_data", pageId);
        }

        JsonArray data = new JsonArray();
        // Reads the helper's own questions list, so the result reflects the latest
        // showFeedbackDialog call. An item counts when it is checked or has a typed reason, and
        // both its values are sent as strings.
        for (int i = 0; i < questions.size(); i++) {
            JsonObject question = new JsonObject();
            if (questions.get(i).isCheck || !TextUtils.isEmpty(questions.get(i).error_words)) {
                question.addProperty("error_type_id", "" + questions.get(i).error_type_id);
                question.addProperty("error_content", "" + questions.get(i).error_words);
                data.add(question);
            }
        }
        // With no selected item, the fields gathered above are discarded and an empty string is
        // returned in place of JSON.
        if (data.size() > 0) {
            reportJson.add("select_data", data);
        } else {
            //没有选中的错误时返回空字符串
            return "";
        }
        return reportJson.toString();
    }

    /**
     * Closes only the latest dialog of each kind; either may still be null if that dialog was
     * never opened.
     */
    public void dismissAll() {
        if (editDialog != null) {
            editDialog.dismiss();
        }
        if (feedbackDialog != null) {
            feedbackDialog.dismiss();
        }
    }


    //Emoji Filter，过滤输入的表情
    InputFilter emojiFilter = new InputFilter() {
        String emojiRegex = "(?:" +
                "[\uD83C\uDF00-\uD83D\uDDFF]|" +
                "[\uD83E\uDD00-\uD83E\uDDFF]|" +
                "[\uD83D\uDE00-\uD83D\uDE4F]|" +
                "[\uD83D\uDE80-\uD83D\uDEFF]|" +
                "[\u2600-\u26FF]\uFE0F?|" +
                "[\u2700-\u27BF]\uFE0F?|" +
                "\u24C2\uFE0F?|" +
                "[\uD83C\uDDE6-\uD83C\uDDFF]{1,2}|" +
                "[\uD83C\uDD70\uD83C\uDD71\uD83C\uDD7E\uD83C\uDD7F\uD83C\uDD8E\uD83C\uDD91-\uD83C\uDD9A]\uFE0F?|" +
                "[#*0-9]\uFE0F?\u20E3|" +
                "[\u2194-\u2199\u21A9-\u21AA]\uFE0F?|" +
                "[\u2B05-\u2B07\u2B1B\u2B1C\u2B50\u2B55]\uFE0F?|" +
                "[\u2934\u2935]\uFE0F?|" +
                "[\u3030\u303D]\uFE0F?|" +
                "[\u3297\u3299]\uFE0F?|" +
                "[\uD83C\uDE01\uD83C\uDE02\uD83C\uDE1A\uD83C\uDE2F\uD83C\uDE32-\uD83C\uDE3A\uD83C\uDE50\uD83C\uDE51]\uFE0F?|" +
                "[\u203C\u2049]\uFE0F?|" +
                "[\u25AA\u25AB\u25B6\u25C0\u25FB-\u25FE]\uFE0F?|" +
                "[\u00A9\u00AE]\uFE0F?|" +
                "[\u2122\u2139]\uFE0F?|" +
                "\uD83C\uDC04\uFE0F?|" +
                "\uD83C\uDCCF\uFE0F?|" +
                "[\u231A\u231B\u2328\u23CF\u23E9-\u23F3\u23F8-\u23FA]\uFE0F?)";
        // Compiled once, when the helper and its filter are created, and then reused for every
        // edit.
        Pattern pattern = Pattern.compile(emojiRegex, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // On any match, the inserted text is replaced by an empty string and a toast is shown;
            // returning null keeps the input unchanged.
            Matcher emojiMatcher = pattern.matcher(source);
            if (emojiMatcher.find()) {
                ToastUtils.showToast("不支持输入表情");
                return "";
            }
            return null;
        }
    };

}
