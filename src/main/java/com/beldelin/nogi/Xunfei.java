/*
 * Recording runs on a single-thread scheduler. RecorderStart opens the device and the optional
 * file, and run then reads, measures and appends one block per period until the byte limit. The
 * tick thread and the caller share m_recording and m_volume. RecorderStop waits for the scheduler
 * to end before it releases the device and closes the file. Playback holds at most one AudioTrack
 * or MediaPlayer, released before each new play. Recognition text is appended under a lock on
 * m_iatResult, and clearRecognition resets it and both flags before each request.
 */
package com.beldelin.nogi;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

import com.iflytek.cloud.SpeechRecognizer;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The game's voice messages. RecorderStart records the microphone (16 kHz mono 16-bit PCM) for at most
 * the given seconds into <data dir>/<voice id>.pcm (kept in no file when recordToFile is false);
 * pcm2AAC encodes a recording into <voice id>.aac; playPCM and playAAC play them back; pcm2Txt sends a
 * recording to the speech recogniser, whose answer arrives later on the main thread. Unity polls
 * RecorderUpdate, isPlay and isRecognizeFinished. The int results are OK or one of the ERR_ codes.
 */
public class Xunfei implements Runnable, SpeechRecognizer.Listener {
	public static final int OK = 0;
	/** RECORD_AUDIO is not granted. */
	public static final int ERR_NO_PERMISSION = -1;
	/** The recording or the AAC file is missing. */
	public static final int ERR_NO_FILE = -2;
	/** The recorder, the player or the encoder failed. */
	public static final int ERR_DEVICE = -3;
	/** The recogniser is switched off (EnableXunFei). */
	public static final int ERR_DISABLED = -4;

	/**
	 * Every recording, playback and encode here assumes this rate with mono 16-bit samples, so one
	 * second is 32000 bytes.
	 */
	static final int SAMPLE_RATE = 16000;
	/** The recorder reads one block of this many milliseconds per tick. */
	static final int BLOCK_MS = 100;

	private MainActivity m_activity;
	private String m_dataDir;
	private boolean m_debugVolume;
	private SpeechRecognizer m_recognizer;

	// The recording; the recording timer's ticks (run) read into m_buffer and write m_out.
	private AudioRecord m_record;
	private ScheduledExecutorService m_recordTimer;
	/**
	 * Bytes read so far in this recording; run compares it with m_recordLimit to end the
	 * recording.
	 */
	private long m_recorded;
	private byte[] m_buffer;
	private OutputStream m_out;
	private File m_recordFile;
	/**
	 * Byte cap of seconds × 16000 × 2: 10 s gives 320000 bytes, which is 100 blocks of 3200.
	 */
	private long m_recordLimit;
	/**
	 * Cleared by the tick thread at the limit or by RecorderStop; RecorderUpdate reads it on the
	 * caller's thread.
	 */
	private volatile boolean m_recording;
	private volatile int m_volume;

	private AudioTrack m_track;
	/**
	 * Frame count of the static track's data; isPlay uses it to tell that playback has passed the
	 * end.
	 */
	private int m_trackFrames;
	private MediaPlayer m_player;

	private final StringBuilder m_iatResult = new StringBuilder();
	private volatile boolean m_recognizeFinished;
	/**
	 * Set only by a final result; an error sets m_recognizeFinished alone.
	 */
	private volatile boolean m_allRecognized;

	public void init(MainActivity activity) {
		m_activity = activity;
		// A directory set earlier by setDataDir is kept; otherwise the app's private files
		// directory is used.
		if (m_dataDir == null)
			m_dataDir = activity.getFilesDir().getPath();
	}

	/** The flag is passed false by the only caller and changes nothing. */
	public void setDataDir(String dir, boolean flag) {
		m_dataDir = dir;
		// Creates the directory and any missing parents before recordings are written into it.
		new File(dir).mkdirs();
	}

	public void EnableXunFei(Context context, boolean enable) {
		// Enabling twice keeps the existing recogniser. Disabling cancels any pending recognition
		// before dropping it, after which pcm2Txt returns ERR_DISABLED.
		if (enable && m_recognizer == null) {
			m_recognizer = new SpeechRecognizer(context);
		} else if (!enable && m_recognizer != null) {
			m_recognizer.cancel();
			m_recognizer = null;
		}
	}

	public void EnableDebugVolume(boolean debugVolume) {
		m_debugVolume = debugVolume;
	}

	public int RecorderStart(String voiceId, int seconds, boolean recordToFile) {
		if (!m_activity.isSupportRecordAudio())
			return ERR_NO_PERMISSION;
		// Any recording still running is stopped and kept first, so only one recorder is open at a
		// time.
		RecorderStop();
		// The buffer holds at least two blocks: 16000 × 2 × 100 / 1000 = 3200 bytes per block, so
		// 6400 unless the device minimum is larger.
		int size = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), SAMPLE_RATE * 2 * BLOCK_MS / 1000 * 2);
		AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
		m_recordFile = recordToFile ? new File(m_dataDir, voiceId + ".pcm") : null;
		try {
			// A constructed AudioRecord may still be unusable; this check sends that case down the
			// error path.
			if (record.getState() != AudioRecord.STATE_INITIALIZED)
				throw new IOException("recorder not initialised");
			m_out = m_recordFile == null ? null : new FileOutputStream(m_recordFile);
			record.startRecording();
		} catch (Exception e) {
			Log.e("xfvoice", "RecorderStart:" + e.toString());
			record.release();
			// On failure the device and any opened file are released, and RecorderCancel then
			// deletes the partly created file.
			closeQuietly(m_out);
			m_out = null;
			RecorderCancel();
			return ERR_DEVICE;
		}
		m_record = record;
		// One 3200-byte block; run reads at most this much per tick.
		m_buffer = new byte[SAMPLE_RATE * 2 * BLOCK_MS / 1000];
		m_recordLimit = (long) seconds * SAMPLE_RATE * 2;
		m_recorded = 0;
		m_volume = 0;
		m_recording = true;
		// A new single-thread scheduler is made for each recording. The first tick runs at once
		// and the rest every 100 ms, so run never overlaps itself.
		m_recordTimer = Executors.newSingleThreadScheduledExecutor();
		m_recordTimer.scheduleAtFixedRate(this, 0, BLOCK_MS, TimeUnit.MILLISECONDS);
		return OK;
	}

	/** One tick of the recording timer: reads a block; ends the recording at the time limit or on a read error. */
	@Override
	public void run() {
		try {
			// The read length is capped by the bytes left, so the total never passes the limit;
			// with 1000 bytes left, only 1000 are read.
			int n = m_record.read(m_buffer, 0, (int) Math.min(m_buffer.length, m_recordLimit - m_recorded));
			if (n < 0)
				throw new IOException("read " + n);
			int peak = 0;
			// Samples are little-endian. The low byte is masked to 0..255, the high byte keeps its
			// sign, and the short cast makes the value signed. An odd trailing byte is skipped.
			for (int i = 0; i + 1 < n; i += 2)
				peak = Math.max(peak, Math.abs((short) ((m_buffer[i] & 0xff) | (m_buffer[i + 1] << 8))));
			// A peak of 16384 gives 50, 32767 gives 99, and -32768, whose absolute value is 32768
			// as an int, gives 100.
			m_volume = peak * 100 / 32768;
			if (m_out != null)
				m_out.write(m_buffer, 0, n);
			m_recorded += n;
		} catch (Exception e) {
			Log.e("xfvoice", "record:" + e.toString());
			// Any error marks the limit as reached, so the check below ends the recording; bytes
			// already written stay in the file.
			m_recorded = m_recordLimit;
		}
		if (m_recorded >= m_recordLimit) {
			m_recording = false;
			// shutdown from inside a tick lets this tick finish and stops further ticks. The
			// device is released later by RecorderUpdate or RecorderStop.
			m_recordTimer.shutdown();
		}
	}

	/** True while the recording goes on; at the time limit (or on an error) it stops and keeps it. */
	public boolean RecorderUpdate() {
		// With no recorder, including after it was stopped, there is nothing to poll.
		if (m_record == null)
			return false;
		if (m_debugVolume)
			Log.i("xfvoice", "volume:" + m_volume);
		if (m_recording)
			return true;
		// Once the tick thread has ended the recording, the first poll releases the device and
		// closes the file, keeping the recording.
		RecorderStop();
		return false;
	}

	/** Level of the latest recorded block, 0..100. */
	public int getRecordVolume() {
		return m_volume;
	}

	public void RecorderStop() {
		if (m_record == null)
			return;
		m_recording = false;
		// The scheduler is shut down and awaited before stop and release, so no tick reads a
		// released recorder. An interrupt during the wait is re-flagged and the release goes on.
		m_recordTimer.shutdown();
		try {
			m_recordTimer.awaitTermination(1, TimeUnit.MINUTES);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		m_record.stop();
		m_record.release();
		m_record = null;
		m_volume = 0;
		closeQuietly(m_out);
		m_out = null;
	}

	/** Stops the latest recording and deletes its file. */
	public void RecorderCancel() {
		RecorderStop();
		// m_recordFile still names the last recording after RecorderStop, so a cancel after a
		// finished recording deletes that file too.
		if (m_recordFile != null)
			m_recordFile.delete();
		m_recordFile = null;
	}

	public String getAudioPostFix() {
		return ".aac";
	}

	public int pcm2AAC(Context context, String voiceId, int bitRate) {
		File pcm = new File(m_dataDir, voiceId + ".pcm");
		// The PCM file must exist; the AAC file next to it is created or overwritten.
		if (!pcm.isFile())
			return ERR_NO_FILE;
		File aac = new File(m_dataDir, voiceId + getAudioPostFix());
		MediaCodec codec = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(pcm);
			out = new FileOutputStream(aac);
			MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, SAMPLE_RATE, 1);
			// Low-complexity AAC at 16 kHz mono matches the header encode writes; bitRate is in
			// bits per second.
			format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
			format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
			codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
			codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
			codec.start();
			encode(codec, in, out);
			return OK;
		} catch (Exception e) {
			Log.e("xfvoice", "pcm2AAC:" + e.toString());
			// A failed encode closes and deletes the partial AAC file; out is nulled so the
			// finally block skips it.
			closeQuietly(out);
			out = null;
			aac.delete();
			return ERR_DEVICE;
		} finally {
			closeQuietly(in);
			closeQuietly(out);
			// The codec is released on both the success and the failure path.
			if (codec != null)
				codec.release();
		}
	}

	/** Feeds the PCM to the encoder and writes each AAC frame with an ADTS header. */
	private static void encode(MediaCodec codec, InputStream in, OutputStream out) throws IOException {
		MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
		byte[] chunk = new byte[4096];
		boolean inputDone = false;
		long samples = 0;
		while (true) {
			if (!inputDone) {
				// Each pass offers at most one input buffer, waiting up to 10 ms, then takes at
				// most one output buffer. Input and output interleave until the end-of-stream flag
				// comes out.
				int index = codec.dequeueInputBuffer(10000);
				if (index >= 0) {
					ByteBuffer buffer = codec.getInputBuffer(index);
					int n = in.read(chunk, 0, Math.min(chunk.length, buffer.remaining()));
					// Presentation time in microseconds from the samples queued so far: after
					// 32000 bytes, 16000 samples, pts is 1000000, one second.
					long pts = samples * 1000000 / SAMPLE_RATE;
					// At end of file, an empty buffer with the end-of-stream flag is queued and
					// input stops.
					if (n <= 0) {
						codec.queueInputBuffer(index, 0, 0, pts, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
						inputDone = true;
					} else {
						buffer.put(chunk, 0, n);
						codec.queueInputBuffer(index, 0, n, pts, 0);
						samples += n / 2;
					}
				}
			}
			int index = codec.dequeueOutputBuffer(info, 10000);
			// A negative index, meaning a timeout or a format or buffer change, only repeats the
			// loop.
			if (index < 0)
				continue;
			// Codec-config and empty buffers are dropped; only AAC frames get a header and are
			// written.
			if (info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
				// length counts 7 header bytes plus the frame, split over bytes 3 to 5. For a
				// 300-byte frame, 307 >> 11 = 0 goes in byte 3, 307 >> 3 = 38 in byte 4, and (307
				// & 7) << 5 = 96 in byte 5.
				int length = info.size + 7;
				// ADTS: AAC LC, 16 kHz (index 8), one channel
				byte[] frame = new byte[length];
				frame[0] = (byte) 0xFF;
				frame[1] = (byte) 0xF1;
				frame[2] = (byte) (1 << 6 | 8 << 2);
				frame[3] = (byte) (1 << 6 | length >> 11);
				frame[4] = (byte) (length >> 3);
				frame[5] = (byte) ((length & 7) << 5 | 0x1F);
				frame[6] = (byte) 0xFC;
				ByteBuffer buffer = codec.getOutputBuffer(index);
				// The frame is copied from info.offset for info.size bytes, after the header.
				buffer.position(info.offset);
				buffer.get(frame, 7, info.size);
				out.write(frame);
			}
			codec.releaseOutputBuffer(index, false);
			// The loop ends only when the encoder hands back the end-of-stream flag.
			if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0)
				return;
		}
	}

	public int playPCM(String voiceId) {
		File file = new File(m_dataDir, voiceId + ".pcm");
		if (!file.isFile())
			return ERR_NO_FILE;
		// Any playback already running is released first, so only one plays at a time.
		stopPlayer();
		try {
			byte[] data = readFile(file);
			// MODE_STATIC with a buffer the size of the whole file holds all of it; the data is
			// written before play.
			m_track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, data.length, AudioTrack.MODE_STATIC);
			m_track.write(data, 0, data.length);
			// Two bytes per mono 16-bit frame; isPlay compares the playback head with this count.
			m_trackFrames = data.length / 2;
			m_track.play();
			return OK;
		} catch (Exception e) {
			Log.e("xfvoice", "playPCM:" + e.toString());
			stopPlayer();
			return ERR_DEVICE;
		}
	}

	public int playAAC(String voiceId) {
		File file = new File(m_dataDir, voiceId + getAudioPostFix());
		if (!file.isFile())
			return ERR_NO_FILE;
		stopPlayer();
		try {
			m_player = new MediaPlayer();
			m_player.setDataSource(file.getPath());
			// prepare is synchronous, so start follows at once; any failure releases the player
			// and returns ERR_DEVICE.
			m_player.prepare();
			m_player.start();
			return OK;
		} catch (Exception e) {
			Log.e("xfvoice", "playAAC:" + e.toString());
			stopPlayer();
			return ERR_DEVICE;
		}
	}

	/** 1 while a file plays, else 0. */
	public int isPlay() {
		// A held MediaPlayer is asked directly. For the AudioTrack, the head must also be below
		// the frame count, so a track whose data has all played reads as 0.
		if (m_player != null)
			return m_player.isPlaying() ? 1 : 0;
		if (m_track != null)
			return m_track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING && m_track.getPlaybackHeadPosition() < m_trackFrames ? 1 : 0;
		return 0;
	}

	public void stopPlayer() {
		// Both references are set to null afterwards, so isPlay returns 0.
		if (m_player != null)
			m_player.release();
		m_player = null;
		if (m_track != null)
			m_track.release();
		m_track = null;
	}

	public int pcm2Txt(String voiceId) {
		if (m_recognizer == null)
			return ERR_DISABLED;
		File file = new File(m_dataDir, voiceId + ".pcm");
		byte[] data;
		// A missing or unreadable file gives ERR_NO_FILE and keeps the earlier results, since
		// clearRecognition runs only after the read.
		try {
			data = readFile(file);
		} catch (IOException e) {
			return ERR_NO_FILE;
		}
		clearRecognition();
		// This object is the listener, so onResult and onError below fill the shared result.
		m_recognizer.recognize(data, this);
		return OK;
	}

	@Override
	public void onResult(String text, boolean isLast) {
		// Parts are appended in order of arrival, under the same lock as getIatResultAll and
		// clearRecognition.
		synchronized (m_iatResult) {
			m_iatResult.append(text);
		}
		if (isLast) {
			// m_allRecognized is written before m_recognizeFinished, so a poller that sees the
			// request finished also sees that all was recognised.
			m_allRecognized = true;
			m_recognizeFinished = true;
		}
	}

	@Override
	public void onError(int errorCode) {
		Log.i("xfvoice", "recognize error:" + errorCode);
		// An error finishes the request with m_allRecognized still false; any partial text stays
		// readable.
		m_recognizeFinished = true;
	}

	/** True once the recogniser has answered the latest pcm2Txt, with text or an error. */
	public boolean isRecognizeFinished() {
		return m_recognizeFinished;
	}

	/** True once the whole of the latest recording has been turned into text. */
	public boolean isAllRecognized() {
		return m_allRecognized;
	}

	public String getIatResultAll() {
		synchronized (m_iatResult) {
			return m_iatResult.toString();
		}
	}

	/** Stops the recorder and the player and drops the recogniser's state. */
	public void resetAudio() {
		RecorderStop();
		stopPlayer();
		clearRecognition();
	}

	/** Gives the audio device back its normal mode, speakerphone off. */
	public void ResetAudioDevice() {
		AudioManager audioManager = (AudioManager) m_activity.getSystemService(Context.AUDIO_SERVICE);
		audioManager.setMode(AudioManager.MODE_NORMAL);
		audioManager.setSpeakerphoneOn(false);
	}

	public void crash_test() {
		throw new RuntimeException("xfvoice crash_test");
	}

	public void destroy() {
		// Releases the recorder, the player and the recogniser; EnableXunFei with false also
		// cancels pending recognition.
		resetAudio();
		EnableXunFei(m_activity, false);
	}

	private void clearRecognition() {
		// Any pending recognition is cancelled before the text and both flags are reset.
		if (m_recognizer != null)
			m_recognizer.cancel();
		synchronized (m_iatResult) {
			m_iatResult.setLength(0);
		}
		m_recognizeFinished = false;
		m_allRecognized = false;
	}

	private static byte[] readFile(File file) throws IOException {
		DataInputStream in = new DataInputStream(new FileInputStream(file));
		try {
			// The array is sized from the file length before reading; readFully throws
			// EOFException if fewer bytes arrive.
			byte[] data = new byte[(int) file.length()];
			in.readFully(data);
			return data;
		} finally {
			in.close();
		}
	}

	private static void closeQuietly(java.io.Closeable closeable) {
		try {
			if (closeable != null)
				closeable.close();
		} catch (IOException e) {
			// Close failures are only logged, so the cleanup paths carry on.
			Log.e("xfvoice", "close:" + e.toString());
		}
	}
}
