/*
 * Per-evaluation receiver of begin, volume, error and result events from SpeechEvaluator.
 */
package com.syrorio.razT.util.speech;

public interface SpeechCallback {
	void onBegin();

	void onVolume(int volume);

	void onError(int errorNo, String errorInfo);

	void onResult(String result, String audioPath);
}
