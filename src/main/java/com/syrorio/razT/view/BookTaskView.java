/*
 * Reports a task's overall state, the progress of each item by position, its rank, score and
 * level, plus an empty-task state.
 */
package com.syrorio.razT.view;

import com.syrorio.razT.util.event.StateChangeEvent;

public interface BookTaskView extends MessageView {

    /**
     * 显示单词卡任务的总进度及任务状态
     *
     * @param status
     */
    void showStateChange(StateChangeEvent status);

    /**
     * 显示每一个子任务的进度
     *
     * @param progress
     */
    void showProgressAt(int progress, int position);

    void showTaskEmpty();

    /**
     * 显示任务的排名
     *
     * @param rank
     */
    void showRank(int rank);

    void showScore(int score);

    void showLevel(int bean);
}
