/*
 * Records microphone PCM through AudioRecord, encodes it with AdtsEncoder on a background
 * EncodeThread and writes each encoded chunk to the file at outputPath. startWorking creates the
 * encoder, sizes the read chunk from it, builds the AudioRecord and calls startCapture.
 * startCapture starts the thread, starts recording and schedules MaxDurationStopper and
 * AmplitudeTicker on the handler. The volatile working and recordingActive flags are what
 * coordinate the caller's thread with EncodeThread, which releases the recorder and encoder itself
 * when its loop ends. stopWorking clears working, and stopCapture then stops the recorder, closes
 * the file, cancels both timers and reports onRecordStopped.
 */
package com.elvavan.cnmeach.newpack.util.audio.aac.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

import com.elvavan.cnmeach.common.util.android.media.audio.recorder.ALAudioRecorder;
import com.elvavan.cnmeach.common.util.android.media.audio.recorder.AudioRecordCallback;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;

public class AdtsMixRecoder {
	
	public static final String TAG = AdtsMixRecoder.class.getSimpleName();
    private AudioParameter audioParameter = null;

    private int bufferSize = 4096;
    /**
     * Bytes read from AudioRecord per pass, kept at half of bufferSize (4096 gives 2048) and used
     * as the floor for the AudioRecord buffer size. startWorking recomputes both values from the
     * encoder.
     */
    private int readChunkSize = bufferSize / 2;

    private volatile boolean working = false; //是否工作的flag。
    private volatile boolean recordingActive = false;//是否正在录制。
    private AudioRecord audioRecord = null;
    private EncodeThread encodeThread = null; // 编码线程。
    private AdtsEncoder encoder = null;
    
    private final int stopDelayMs = 1 * 1000;
	private final int tickIntervalMs = 250;
	private final int noLimit = -1;
	
	private final int defaultFlag = 1;
	
    int recordingPhase;
	
	/**
	 * -1 means no limit, the same as noLimit. MaxDurationStopper stops the recording once it is reached.
	 */
	int maxDuration = noLimit;
	/**
	 * Created with the no-argument constructor, so it binds to the Looper of the thread that
	 * constructs the recorder and both timers run on that thread. Constructing the recorder on a
	 * thread without a Looper throws.
	 */
	Handler handler = new Handler();
	
	private String outputPath;
	
	private final String filePrefix = "audio_";
	private final String fileExtension = ".amr";
    
	public int getMaxDuration() {
		return maxDuration;
	}

	public void setMaxDuration(int maxDuration) {
		this.maxDuration = maxDuration;
	}

	int volumeLevel = 0;
	/**
	 * onVolumeChanged runs on the handler's thread and file-write errors arrive on EncodeThread.
	 * Start, stop and capture-start errors run on the thread calling startWorking or stopWorking.
	 */
	AudioRecordCallback callback;
	
	public int getmMaxDuration() {
		return maxDuration;
	}

	public void setmMaxDuration(int maxDuration) {
		this.maxDuration = maxDuration;
	}

	/**
	 * Defaults are 44100 Hz, stereo, 16 bit. The no-arg constructor skips validate, and the
	 * three-arg one accepts only 44100 Hz, with mono or stereo and 8 or 16 bit.
	 */
	public static class AudioParameter {
        public static final int CHANNEL_MONO = 1;
        public static final int CHANNEL_STEREO = 2;

        public static final int SAMPLE_RATE_44100HZ = 44100;

        public static final int ENCODING_PCM_8BIT = 8;
        public static final int ENCODING_PCM_16BIT = 16;

        protected int sampleRateInHz = SAMPLE_RATE_44100HZ;
        protected int channels = CHANNEL_STEREO;
        protected int bitPerSample = ENCODING_PCM_16BIT;
        
        public AudioParameter(){
        }

        public AudioParameter(int sampleRateInHz, int channels, int bitPerSample) {
            validate(sampleRateInHz, channels, bitPerSample);
            this.sampleRateInHz = sampleRateInHz;
            this.channels = channels;
            this.bitPerSample = bitPerSample;
        }

        /**
         * Checks the rate, then the channels, then the bits, and throws on the first mismatch. For
         * example (48000, 2, 16) fails on the rate and (44100, 3, 16) fails on the channel count.
         */
        private static void validate(int sampleRateInHz, int channels, int bitPerSample) {
            if (sampleRateInHz != SAMPLE_RATE_44100HZ) {
                throw new IllegalArgumentException(String.format("sample rate %sHz is not suported.", sampleRateInHz));
            }

            if (channels != CHANNEL_MONO && channels != CHANNEL_STEREO) {
                throw new IllegalArgumentException(String.format("%s channel(s) is not suported.", channels));
            }

            if (bitPerSample != ENCODING_PCM_8BIT && bitPerSample != ENCODING_PCM_16BIT) {
                throw new IllegalArgumentException(String.format("%sbit/sample is not suported.", bitPerSample));
            }
        }

        public int getSampleRateInHz() {
            return sampleRateInHz;
        }

        public int getChannels() {
            return channels;
        }

        public int getBitPerSample() {
            return bitPerSample;
        }
    }
	
	public AdtsMixRecoder(AudioParameter audioParameter, AudioRecordCallback callback) {
		this.audioParameter = audioParameter;
		this.callback = callback;
	}
	public AdtsMixRecoder(String filePath,AudioRecordCallback callback) {
		audioParameter = new AudioParameter();
		this.outputPath = filePath;
		this.callback = callback;
	}

    public void setCallback(AudioRecordCallback callback) {
		this.callback = callback;
	}

	/**
	 * Maps the AudioParameter channel count and bit depth to AudioFormat constants, then builds a
	 * microphone AudioRecord. Any other channel or bit value throws IllegalArgumentException,
	 * which startWorking catches.
	 */
	private void createAudioRecord() {
        int channelConfig;
        if (audioParameter.channels == AudioParameter.CHANNEL_MONO) {
            channelConfig = AudioFormat.CHANNEL_IN_MONO;
        } else if (audioParameter.channels == AudioParameter.CHANNEL_STEREO) {
            channelConfig = AudioFormat.CHANNEL_IN_STEREO;
        } else {
            throw new IllegalArgumentException("only suport MONO and STEREO.");
        }

        int audioFormat;
        if (audioParameter.bitPerSample == AudioParameter.ENCODING_PCM_16BIT) {
            audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        } else if (audioParameter.bitPerSample == AudioParameter.ENCODING_PCM_8BIT) {
            audioFormat = AudioFormat.ENCODING_PCM_8BIT;
        } else {
            throw new IllegalArgumentException("only suport 8bit and 16bit pcm encoding.");
        }

        // The buffer is raised to at least readChunkSize so that one read of that size fits; a
        // minimum of 1024 becomes 2048 when readChunkSize is 2048. A negative error code from
        // getMinBufferSize is also below readChunkSize, so it is replaced the same way.
        int minBufferSize = AudioRecord.getMinBufferSize(audioParameter.sampleRateInHz, channelConfig, audioFormat);
        if (minBufferSize < readChunkSize) {
            minBufferSize = readChunkSize;
        }

        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, audioParameter.sampleRateInHz, channelConfig, audioFormat, minBufferSize);
    }

    /**
     * Stops the recorder before releasing it. An IllegalStateException is swallowed, and the field
     * is cleared either way so later null checks see no recorder.
     */
    private void releaseAudioRecord() {
        if (audioRecord != null) {
            try {
            	audioRecord.stop();
                audioRecord.release();
            } catch (IllegalStateException e) {
                // ignored
            }
            audioRecord = null;
        }
    }

    private void createEncoder() {
        encoder = new AdtsEncoder();
        int initStatus = encoder.init(audioParameter.getSampleRateInHz(), audioParameter.getChannels(), audioParameter.getBitPerSample(), 1, 24 * 1000);
        if (initStatus != 0) {
            // init failure is not handled
        }
    }

    private void releaseEncoder() {
        if (encoder != null) {
            encoder.close();
            encoder = null;
        }
    }

    public boolean isWorking() {
        return working;
    }

    public void startWorking() {
        if (working) {
            return;
        }

        working = true;

        createEncoder();
        // These sizes must be set before createAudioRecord, which uses readChunkSize as its buffer
        // floor, and before EncodeThread allocates its buffers. An encoder input size of 4096
        // gives a 2048-byte read chunk.
        bufferSize = encoder.getInputSizeInBytes();
        readChunkSize = bufferSize / 2;

        try {
            createAudioRecord();
            startCapture();
        } catch (Exception e) {
            e.printStackTrace();
            EventBus.getDefault().post(new ALXmppEvent(ALXmppEventType.UI_EVENT_RECORDE_AUDIO_ERROR));
        }
    }

    public void stopWorking() {
    	volumeLevel = 0 ;
        if (!working) {
            return;
        }

        // Clearing working ends EncodeThread's loop, after which that thread releases the
        // AudioRecord and the encoder. stopCapture does not release them.
        working = false;

        try {
            stopCapture();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Does nothing unless working is true and capture is not already active. EncodeThread starts
     * before recordingActive is set, so its first passes only yield.
     */
    private void startCapture() {
        if (!working) {
            return;
        }

        if (recordingActive) {
            return;
        }

        if (audioRecord == null) {
            createAudioRecord();
        }

        encodeThread = new EncodeThread(); 
        encodeThread.start();
        recordingActive = true;
        
        try {
			audioRecord.startRecording();
			if (callback != null) {
				callback.onRecordStart();
			}
			// Pending timers are removed before posting so a restarted capture never has two
			// copies of either runnable queued.
			handler.removeCallbacks(maxDurationRunnable);
			handler.removeCallbacks(amplitudeTicker);
			recordingPhase = 1;
			handler.postDelayed(maxDurationRunnable, stopDelayMs);
			handler.postDelayed(amplitudeTicker, tickIntervalMs);
		} catch (IllegalStateException e) {
			// One retry with a fresh AudioRecord. If the retry succeeds, neither onRecordStart
			// nor the timers run. If it fails, audioRecord is null while the encode thread returns
			// on its next pass.
			e.printStackTrace();

            releaseAudioRecord();

            createAudioRecord();

            try {
                audioRecord.startRecording();
            } catch (IllegalStateException e1) {
                releaseAudioRecord();

                if (callback != null) {
                	callback.onRecordError(ALAudioRecorder.ALAudioRecordErroCode.AL_AUDIO_RECORD_TYPE_ERROR_UNKONW);
        		}
            }
		}
	}
	
    private void stopCapture() {
        recordingActive = false;
        if (audioRecord != null) {
            audioRecord.stop();
        }
        // The stream was opened lazily by EncodeThread. Setting it to null lets the next session
        // open a new file at outputPath.
        if (outputStream != null) {
			try {
				outputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			outputStream = null;
		}
        
        handler.removeCallbacks(maxDurationRunnable);
        handler.removeCallbacks(amplitudeTicker);
        
        if (callback != null) {
        	callback.onRecordStopped();
		}
    }

    /**
     * Each pass reads readChunkSize bytes, encodes them, writes any output and then yields; while
     * recordingActive is false it only yields. A null audioRecord during an active pass makes it
     * return at once, while leaving the loop normally releases the recorder and the encoder.
     */
    private class EncodeThread extends Thread {
        @Override
        public void run() {
            byte[] buffer = new byte[readChunkSize];
            byte[] adtsAudioClip = new byte[readChunkSize];
            while (working) {
                if (recordingActive) {
                    if (audioRecord == null) {
                        return;
                    }
                    int readSize = audioRecord.read(buffer, 0, readChunkSize);

                    int adtsSize = encoder.encode(adtsAudioClip, buffer, readSize);
                    if (adtsSize > 0) {
                            try {
                                // The file is opened on the first encoded chunk, so a session that
                                // never produces output creates no file. FileOutputStream without
                                // append truncates an existing file.
                                if (outputStream == null) {
                                	outputStream = new FileOutputStream(new File(outputPath));
                                }
                                outputStream.write(adtsAudioClip, 0, adtsSize);
                                outputStream.flush();
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (callback != null) {
                                	callback.onRecordError(ALAudioRecorder.ALAudioRecordErroCode.AL_AUDIO_RECORD_TYPE_ERROR_UNKONW);
                                }
                            }
                    }
                }

                Thread.yield();
            }

            releaseAudioRecord();
            releaseEncoder();
        }
    };
    
    private Runnable maxDurationRunnable = new MaxDurationStopper(this);
    
    FileOutputStream outputStream = null;
    
    /**
     * Reposts itself every 250 ms once startCapture posts it, and stopCapture's removeCallbacks
     * ends the cycle.
     */
    private Runnable amplitudeTicker = new AmplitudeTicker(this);
}
