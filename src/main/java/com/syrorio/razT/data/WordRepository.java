/*
 * Looks up words and loads word-practice and word-card lists through a Retrofit-generated WordApi.
 * searchWord calls a dictionary service by full URL and leaves observer threading to the caller,
 * while the two class-id methods deliver on the Android main thread.
 */
package com.syrorio.razT.data;

import lib.common.core.SpeechConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.WordCardEntity;
import raz.syrorio.razcommonlib.entity.WordPractiseEntity;
import raz.syrorio.razcommonlib.entity.WordResultEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

import retrofit2.Retrofit;

import com.syrorio.razT.api.WordApi;
import com.syrorio.razT.di.module.AppModule;

public class WordRepository {
	/**
	 * Built once from the injected Retrofit; every method here delegates to it.
	 */
	WordApi api;
	@Inject
	public WordRepository(Retrofit retrofit) {
		api = retrofit.create(WordApi.class);
	}

	// Result is delivered on the subscription scheduler; callers choose their own observer thread.
	public Observable<WordResultEntity> searchWord(String word) {
		// The query map sends the word under w, the lookup key from SpeechConfig, and type json.
		HashMap<String, String> map = new HashMap<>();
		map.put("w", word);
		map.put("key", SpeechConfig.WORD_LOOKUP_KEY);
		map.put("type", "json");

		// The full URL is whatever AppModule.host returns for the base address, followed by the
		// dictionary path, so this request does not use the Retrofit base URL.
		return api.lookupWord(AppModule.host("http://dict-co.iciba.com") + "/api/dictionary.php", map)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io());
	}

	public Observable<ResultEntity<List<WordPractiseEntity>>> getWordPractise(int classId) {
		return api.getWordPractiseList(classId)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	public Observable<ResultEntity<List<WordCardEntity>>> getWordCards(int classId) {
		return api.getWordCardList(classId)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}
}
