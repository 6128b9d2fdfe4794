package com.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.service.voice.VoiceInteractionSession;

import app.control.AirplaneVoiceSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DtInteractionSessionServiceTest {
    private static VoiceInteractionSession newSession() {
        DtInteractionSessionService service = Robolectric.buildService(DtInteractionSessionService.class).create().get();
        // Any bundle must give the airplane session.
        VoiceInteractionSession session = service.onNewSession(new Bundle());
        assertTrue(session instanceof AirplaneVoiceSession);
        // Created through the shadow so onShow can run without a real voice interaction.
        shadowOf(session).create();
        return session;
    }

    @Test
    public void showWithAirplaneModeStartsTheVoiceActivity() {
        VoiceInteractionSession session = newSession();
        Bundle args = new Bundle();
        // Only a true AIRPLANE_MODE argument starts the voice activity.
        args.putBoolean("AIRPLANE_MODE", true);
        session.onShow(args, 0);
        Intent started = shadowOf(session).getLastVoiceActivityIntent();
        assertEquals("android.settings.VOICE_CONTROL_AIRPLANE_MODE", started.getAction());
        assertTrue(started.getBooleanExtra("airplane_mode_enabled", false));
    }

    @Test
    public void showWithoutTheArgumentStartsNothing() {
        VoiceInteractionSession session = newSession();
        session.onShow(new Bundle(), 0);
        // A null bundle must be handled like an empty one, with no activity started and no
        // exception.
        session.onShow(null, 0);
        assertNull(shadowOf(session).getLastVoiceActivityIntent());
    }
}
