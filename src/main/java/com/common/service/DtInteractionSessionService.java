/*
 * Supplies the voice framework with a new `AirplaneVoiceSession`, bound to this service, for every
 * session request; the bundle is ignored.
 */
package com.common.service;

import android.os.Bundle;
import android.service.voice.VoiceInteractionSession;
import android.service.voice.VoiceInteractionSessionService;

import app.control.AirplaneVoiceSession;

public final class DtInteractionSessionService extends VoiceInteractionSessionService {
   @Override
   public final VoiceInteractionSession onNewSession(Bundle bundle) {
      return new AirplaneVoiceSession(this);
   }
}
