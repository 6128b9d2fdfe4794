/*
 * When the session is shown with an AIRPLANE_MODE boolean in its arguments, it starts the
 * platform's voice airplane-mode settings activity and passes that value along.
 */
package app.control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.service.voice.VoiceInteractionSession;

public final class AirplaneVoiceSession extends VoiceInteractionSession {
    public AirplaneVoiceSession(Context context) {
        super(context);
    }

    @Override
    public void onShow(Bundle args, int showFlags) {
        super.onShow(args, showFlags);
        // The key's presence decides, not its value, so an explicit false still sends a request,
        // to turn airplane mode off.
        if (args != null && args.containsKey("AIRPLANE_MODE")) {
            boolean value = args.getBoolean("AIRPLANE_MODE");
            Intent i = new Intent("android.settings.VOICE_CONTROL_AIRPLANE_MODE");
            i.putExtra("airplane_mode_enabled", value);
            startVoiceActivity(i);
        }
    }
}
