package com.common.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Looper;

import events.EventType;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The voice-state query is answered with "1" only once the service is ready. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DtInteractionServiceTest {
    @Test
    public void answersTheVoiceStateQuery() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<String> answers = new ArrayList<>();
        // Records each answer as its key and content.
        context.registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(Context c, android.content.Intent intent) {
                answers.add(intent.getIntExtra("key", 0) + " " + intent.getStringExtra("content"));
            }
        }, new IntentFilter("DT_ACTION_ACTIVITY"), Context.RECEIVER_NOT_EXPORTED);
        DtInteractionService service = Robolectric.buildService(DtInteractionService.class).create().get();
        EventType.MSG_STATE_AUTH.send(context);
        EventType.MSG_VOICE_INTERACTION.send(context);
        // Delivers the first query while the service is not ready yet.
        shadowOf(Looper.getMainLooper()).idle();
        service.onReady();
        EventType.MSG_VOICE_INTERACTION.send(context);
        shadowOf(Looper.getMainLooper()).idle();
        // Both answers carry key 17; the content is 0 before onReady and 1 after.
        assertEquals("[17 0, 17 1]", answers.toString());
    }
}
