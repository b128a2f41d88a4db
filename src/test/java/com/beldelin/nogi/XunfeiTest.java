/*
 * Sends voice commands through the shared game host, which MainActivity forwards to Xunfei, and
 * checks recording, encoding, playback, recognition and audio reset against files in a per-test
 * temporary folder. Before each test, voice() feeds the Robolectric microphone a constant tone and
 * initialises Xunfei on that folder, so every recording lands where file() looks. value() reduces
 * a command's printed reply to the bare result the assertions compare.
 */
package com.beldelin.nogi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.media.AudioManager;

import com.beldelin.host.GameTestBase;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The voice calls through the Unity host: MainActivity hands each to Xunfei. */
public class XunfeiTest extends GameTestBase {
	/**
	 * A fresh folder for each test; it is the data directory handed to initXunFei, so recordings
	 * never carry over between tests.
	 */
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Before
	public void voice() {
		// the microphone hears a steady half-scale tone
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
				// Fills 16-bit little-endian samples with low byte 0 and high byte 0x40, i.e.
				// 0x4000 = 16384, half of 32768, which is why the tests expect a volume of 50. An
				// odd size leaves its last byte untouched.
				for (int i = offset; i + 1 < offset + size; i += 2) {
					data[i] = 0;
					data[i + 1] = 0x40;
				}
				return size;
			}
		});
		run("initXunFei " + dir.getRoot());
	}

	/**
	 * Returns what follows the last "= " in the reply, trimmed and without quotes; e.g. a reply
	 * ending = "true" gives true. Without "= " the whole output comes back.
	 */
	private String value(String line) {
		String out = run(line);
		int at = out.lastIndexOf("= ");
		return at < 0 ? out : out.substring(at + 2).trim().replace("\"", "");
	}

	private File file(String name) {
		return new File(dir.getRoot(), name);
	}

	/**
	 * Writes that many zero-valued two-byte samples as <id>.pcm; e.g. 1600 samples make a
	 * 3200-byte file.
	 */
	private File pcm(String id, int samples) throws IOException {
		FileOutputStream out = new FileOutputStream(file(id + ".pcm"));
		out.write(new byte[samples * 2]);
		out.close();
		return file(id + ".pcm");
	}

	@Test
	public void switchesRecogniserAndVolumeLog() throws IOException {
		pcm("a", 1600);
		// Before EnableXunFei the conversion is refused with -4; after it the same file succeeds.
		assertEquals("-4", value("pcm2Txt a"));
		run("EnableXunFei true");
		assertEquals("0", value("pcm2Txt a"));
		run("EnableDebugVolume true");
		run("RecorderStart b 30 false");
		run("RecorderUpdate");
		assertTrue(ShadowLog.getLogsForTag("xfvoice").toString().contains("volume:50"));
	}

	@Test
	public void recordsIntoTheDataDirUntilStopped() {
		assertEquals("0", value("RecorderStart v1 30 true"));
		assertEquals("true", value("RecorderUpdate"));
		assertEquals("50", value("getRecordVolume"));
		run("RecorderStop");
		assertEquals("false", value("RecorderUpdate"));
		long size = file("v1.pcm").length();
		// An even length means the file holds whole 16-bit samples.
		assertTrue(size > 0 && size % 2 == 0);
		run("RecorderStart v2 30 true");
		run("RecorderCancel");
		// Cancel deletes only the recording in progress.
		assertFalse(file("v2.pcm").exists());
		assertTrue(file("v1.pcm").exists());
	}

	@Test
	public void recordingStopsAtTheTimeLimitAndNeedsThePermission() throws Exception {
		run("RecorderStart t 1 true");
		// Polls for at most 50 × 100 ms, i.e. five seconds, until the one-second limit stops the
		// recording.
		for (int i = 0; i < 50 && value("RecorderUpdate").equals("true"); i++)
			Thread.sleep(100);
		// One second yields 16000 two-byte samples, so recording runs at 16 kHz mono; likewise the
		// 8000 samples in the recognition test give 500 ms.
		assertEquals(16000 * 2, file("t.pcm").length());
		PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.beldelin.nogi.kl");
		info.requestedPermissions = new String[0];	// the app holds no permission
		assertEquals(String.valueOf(Xunfei.ERR_NO_PERMISSION), value("RecorderStart u 1 true"));
		assertFalse(file("u.pcm").exists());
	}

	@Test
	public void encodesPcmToAac() throws IOException {
		pcm("e", 16000);
		assertEquals(".aac", value("getAudioPostFix"));
		assertEquals("0", value("pcm2AAC e"));
		byte[] head = new byte[2];
		new java.io.FileInputStream(file("e.aac")).read(head);
		// These are the first two bytes of an ADTS AAC frame header: the 12-bit all-ones sync
		// word, then the MPEG-4 and no-CRC bits.
		assertEquals(0xFFF1, (head[0] & 0xff) << 8 | head[1] & 0xff);
		assertEquals(String.valueOf(Xunfei.ERR_NO_FILE), value("pcm2AAC none"));
	}

	@Test
	public void playsUntilStopped() throws IOException {
		// Every source reports a 60-second duration, so playback is still running when isPlay is
		// queried.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		pcm("p", 16000);
		run("pcm2AAC p");
		assertEquals("0", value("playAudioDataFile p true"));
		assertEquals("1", value("isPlay"));
		run("stopPlayer");
		assertEquals("0", value("isPlay"));
		assertEquals("0", value("playAudioDataFile p false"));
		assertEquals(String.valueOf(Xunfei.ERR_NO_FILE), value("playAudioDataFile none true"));
	}

	@Test
	public void recognisesTheRecording() throws IOException {
		pcm("r", 8000);
		run("EnableXunFei true");
		assertEquals("0", value("pcm2Txt r"));
		assertEquals("true", value("isRecognizeFinished"));
		assertEquals("true", value("isAllRecognized"));
		assertTrue(value("getIatResultAll").contains("500 ms"));
	}

	@Test
	public void resetsAndReleases() throws Exception {
		AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
		audio.setMode(AudioManager.MODE_IN_COMMUNICATION);
		audio.setSpeakerphoneOn(true);
		run("ResetAudioDevice");
		assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
		assertFalse(audio.isSpeakerphoneOn());
		run("RecorderStart x 30 true");
		run("resetAudio");
		assertEquals("false", value("RecorderUpdate"));
		assertTrue(run("crash_test").contains("xfvoice crash_test"));
		run("RecorderStart y 30 true");
		host.close();	// onDestroy
		// The size is taken after close; if onDestroy left the recorder running, the file would
		// still grow during the 300 ms wait.
		long size = file("y.pcm").length();
		Thread.sleep(300);
		assertEquals(size, file("y.pcm").length());
		host.open();
	}
}
