/*
 * Implements every SpeechListener callback as a no-op, for use where events should be ignored.
 */
package com.syrorio.razT.util.speech;

public class EmptySpeechListener implements SpeechListener {
	@Override
	public void onBegin() {

	}

	@Override
	public void onVolume(int volume) {

	}

	@Override
	public void onError(int errorNo, String errorInfo) {

	}

	@Override
	public void onResult(String result, String audioPath) {

	}
}
