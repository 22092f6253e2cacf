package com.syrorio.razT.view;

/**
 * Title and author callbacks, plus ProgressView's progress and message calls.
 */
public interface BookInfoView extends ProgressView {

    /**
     * 显示单词卡的书名
     *
     * @param bookName
     */
    void showBookTitle(String bookName);

    /**
     * 显示单词卡的作者
     *
     * @param bookAuthor
     */
    void showBookAuthor(String bookAuthor);
}
