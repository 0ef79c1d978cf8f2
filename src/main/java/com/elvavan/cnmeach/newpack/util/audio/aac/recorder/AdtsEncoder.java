package com.elvavan.cnmeach.newpack.util.audio.aac.recorder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

/**
 * Encodes PCM into AAC-LC frames, each written with its 7-byte ADTS header, using the platform
 * AAC encoder.
 */
class AdtsEncoder {
	private static final int[] SAMPLE_RATES = { 96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000,
			12000, 11025, 8000, 7350 };

	private MediaCodec codec;
	private int sampleRateIndex = 4;
	private int channels = 1;
	private int inputSize = 4096;
	private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

	/**
	 * Starts the encoder for PCM of the given rate, channel count and sample width; profile 1 is
	 * AAC-LC. Returns 0 on success, -1 when no encoder could be started.
	 */
	int init(int sampleRate, int channelCount, int bitsPerSample, int profile, int bitRate) {
		channels = channelCount;
		for (int i = 0; i < SAMPLE_RATES.length; i++) {
			if (SAMPLE_RATES[i] == sampleRate) {
				sampleRateIndex = i;
			}
		}
		inputSize = 1024 * channelCount * (bitsPerSample / 8) * 2;
		try {
			MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channelCount);
			format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
			format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
			format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, inputSize);
			codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
			codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
			codec.start();
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
			codec = null;
			return -1;
		}
	}

	/** How many PCM bytes one encode call takes at most. */
	int getInputSizeInBytes() {
		return inputSize;
	}

	/**
	 * Feeds length bytes of pcm and writes the frames ready so far, with their ADTS headers, to
	 * out. Returns the bytes written (0 when none is ready, or for a negative length).
	 */
	int encode(byte[] out, byte[] pcm, int length) {
		if (codec == null || length <= 0) {
			return 0;
		}
		int inIndex = codec.dequeueInputBuffer(10000);
		if (inIndex >= 0) {
			ByteBuffer in = codec.getInputBuffer(inIndex);
			in.clear();
			in.put(pcm, 0, Math.min(length, in.remaining()));
			codec.queueInputBuffer(inIndex, 0, Math.min(length, in.capacity()), System.nanoTime() / 1000, 0);
		}
		int written = 0;
		int outIndex = codec.dequeueOutputBuffer(info, 0);
		while (outIndex >= 0) {
			if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0
					&& written + info.size + 7 <= out.length) {
				ByteBuffer frame = codec.getOutputBuffer(outIndex);
				frame.position(info.offset);
				writeAdtsHeader(out, written, info.size + 7);
				frame.get(out, written + 7, info.size);
				written += info.size + 7;
			}
			codec.releaseOutputBuffer(outIndex, false);
			outIndex = codec.dequeueOutputBuffer(info, 0);
		}
		return written;
	}

	private void writeAdtsHeader(byte[] out, int offset, int frameLength) {
		int profile = 2; // AAC-LC
		out[offset] = (byte) 0xFF;
		out[offset + 1] = (byte) 0xF9;
		out[offset + 2] = (byte) (((profile - 1) << 6) + (sampleRateIndex << 2) + (channels >> 2));
		out[offset + 3] = (byte) (((channels & 3) << 6) + (frameLength >> 11));
		out[offset + 4] = (byte) ((frameLength & 0x7FF) >> 3);
		out[offset + 5] = (byte) (((frameLength & 7) << 5) + 0x1F);
		out[offset + 6] = (byte) 0xFC;
	}

	void close() {
		if (codec != null) {
			try {
				codec.stop();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			codec.release();
			codec = null;
		}
	}
}
