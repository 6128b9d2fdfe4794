package com.quatanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import org.robolectric.RuntimeEnvironment;

import app.sshtproject.lite.R;
import app.viewmodel.ErrorState;

import databinding.ActivityMainBinding;
import databinding.DialogBinding;
import databinding.ItemLoggerBinding;
import databinding.LayoutWebviewBinding;
import databinding.ListBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import androidx.databinding.DataBindingUtil;
import r0.h_2;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBinderMapperImplTest {
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void everyLayoutInflatesToItsBinding() {
        // Each layout must inflate to its own binding class.
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false) instanceof ActivityMainBinding);
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.layout_webview, null, false) instanceof LayoutWebviewBinding);
        // These layouts share ListBinding, and each must have its list layout bound.
        for (int layout : new int[] {R.layout.dialog_config, R.layout.dialog_menu, R.layout.item_category, R.layout.item_config, R.layout.layout_logger}) {
            assertNotNull(((ListBinding) DataBindingUtil.inflate(inflater, layout, null, false)).listLayout);
        }
        h_2 binding = DataBindingUtil.inflate(inflater, R.layout.item_logger, null, false);
        // getBinding must return the same object that inflate gave.
        assertSame(binding, DataBindingUtil.getBinding(binding.n));
    }

    @Test
    public void dialogShowsItsState() {
        DialogBinding binding = (DialogBinding) DataBindingUtil.inflate(inflater, R.layout.dialog, null, false);
        binding.setState(new ErrorState("LIMITER", "Too many connections"));
        binding.W();
        assertEquals("LIMITER", binding.titleText.getText().toString());
        assertEquals("Too many connections", binding.messageText.getText().toString());
        ItemLoggerBinding row = (ItemLoggerBinding) DataBindingUtil.inflate(inflater, R.layout.item_logger, null, false);
        // The logger row must show the line exactly as given.
        row.setLine("12:00 - CONNECTED");
        row.W();
        assertEquals("12:00 - CONNECTED", row.logText.getText().toString());
    }

    @Test(expected = RuntimeException.class)
    public void untaggedRootFails() {
        // A view without a binding tag must make the mapper throw.
        new DataBinderMapperImpl().b(new View(RuntimeEnvironment.getApplication()), R.layout.dialog);
    }
}
