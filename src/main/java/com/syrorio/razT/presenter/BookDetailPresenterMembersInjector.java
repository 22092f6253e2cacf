/*
 * Lets a caller fill BookDetailPresenter's dependencies through four static methods, each of which
 * assigns one argument straight into one field. injectMembers assigns nothing, so the fields are
 * filled only when the static methods are called.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.data.WordRepository;
import com.syrorio.app.util.AppPreferences;

import dagger.MembersInjector;

public final class BookDetailPresenterMembersInjector implements MembersInjector<BookDetailPresenter> {
    /**
     * The parameter's declared type, not the field name, decides what is stored here:
     * bookRepository receives a LocalDataStore, and wordRepository below receives a BookService.
     */
    public static void injectBookRepository(BookDetailPresenter presenter,
                                            LocalDataStore bookRepository) {
        presenter.bookRepository = bookRepository;
    }

    public static void injectWordRepository(BookDetailPresenter presenter,
                                            BookService wordRepository) {
        presenter.wordRepository = wordRepository;
    }

    public static void injectAudioPlayer(BookDetailPresenter presenter, AppPreferences audioPlayer) {
        presenter.audioPlayer = audioPlayer;
    }

    public static void injectWordCardRepository(BookDetailPresenter presenter,
                                                WordRepository wordCardRepository) {
        presenter.wordCardRepository = wordCardRepository;
    }

    /**
     * An instance passed here keeps whatever field values it already had.
     */
    @Override
    public void injectMembers(BookDetailPresenter instance) {
        // Fields are set through the static inject methods.
    }
}
