package com.amazon.gallery.whisperplay;

import com.amazon.whisperlink.services.android.DefaultAndroidWhisperPlayService;

/** Abstract base for whisper services. */
public abstract class AbstractWhisperService extends DefaultAndroidWhisperPlayService {
}
