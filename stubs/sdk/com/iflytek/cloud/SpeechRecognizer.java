// Stand-in for the cloud speech recogniser (iFlytek dictation) that Xunfei sends recordings to. It works
// locally on 16 kHz mono 16-bit PCM: the text is computed from the audio given (its length and mean
// level), never fixed, and the answer arrives later on the main thread, as a service's answer would.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;

public class SpeechRecognizer {
	/** Error code: the audio holds no samples. */
	public static final int ERROR_NO_AUDIO = 1;

	/** Receives the answer: text pieces, the last one flagged, or an error code. */
	public interface Listener {
		void onResult(String text, boolean isLast);

		void onError(int errorCode);
	}

	private final Handler handler;

	public SpeechRecognizer(Context context) {
		handler = new Handler(context.getMainLooper());
	}

	public void recognize(byte[] pcm, final Listener listener) {
		final int samples = pcm.length / 2;
		long sum = 0;
		for (int i = 0; i < samples; i++)
			sum += Math.abs((short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8)));
		final long level = samples == 0 ? 0 : sum / samples;
		handler.post(() -> {
			if (samples == 0)
				listener.onError(ERROR_NO_AUDIO);
			else
				listener.onResult("speech " + samples / 16 + " ms, level " + level, true);
		});
	}

	/** Drops answers not yet delivered. */
	public void cancel() {
		handler.removeCallbacksAndMessages(null);
	}
}
