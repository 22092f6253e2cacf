package com.syrorio.razT.data;

import app.speech.config.SpeechConfig;

import io.reactivex.n;
import io.reactivex.z.b.a_2;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.entity.WordCardEntity;
import raz.talcloud.razcommonlib.entity.WordPractiseEntity;
import raz.talcloud.razcommonlib.entity.WordResultEntity;
import raz.talcloud.razcommonlib.entity.base.ResultEntity;

import retrofit2.Retrofit;

import com.syrorio.razT.api.WordApi;

public class WordRepository {
	WordApi api;
	@Inject
	public WordRepository(Retrofit retrofit) {
		api = retrofit.create(WordApi.class);
	}

	// Result is delivered on the subscription scheduler; callers choose their own observer thread.
	public n<WordResultEntity> searchWord(String word) {
		HashMap<String, String> map = new HashMap<>();
		map.put("w", word);
		map.put("key", SpeechConfig.WORD_LOOKUP_KEY);
		map.put("type", "json");

		return api.lookupWord(map)
				.subscribeOn(io.reactivex.e0.b_2.b());
	}

	public n<ResultEntity<List<WordPractiseEntity>>> getWordPractise(int classId) {
		return api.getWordPractiseList(classId)
				.subscribeOn(io.reactivex.e0.b_2.b())
				.observeOn(a_2.a());
	}

	public n<ResultEntity<List<WordCardEntity>>> getWordCards(int classId) {
		return api.getWordCardList(classId)
				.subscribeOn(io.reactivex.e0.b_2.b())
				.observeOn(a_2.a());
	}
}
