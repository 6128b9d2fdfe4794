package app.ui.main;

import android.app.Dialog;
import android.content.Intent;
import android.net.VpnService;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.sshtproject.lite.R;
import app.viewmodel.Event;
import app.viewmodel.MainViewModel;

import com.mirarex.service.HotSpotService;
import com.quatanix.presentation.ui.MainActivity;

import databinding.ListBinding;

import java.util.List;

import viewmodel.ConfigItem;

import vpn.VpnController;
import androidx.databinding.DataBindingUtil;

/**
 * MainActivity's clicks: kind 0 the config list, 1 the menu, 2 connect/disconnect, 3 closes the
 * dialog it is given, 4 picks the config it is given, 5 runs the menu entry it is given.
 */
public final class MainClickHandler implements View.OnClickListener {
    /**
     * Indexed by entry position, which case 5's inner switch maps to an action. A new entry needs
     * a matching case there; index 7 and any later one fall to the stop event.
     */
    private static final String[] MENU = {"Logs", "Battery optimization", "APN settings", "Network settings", "Radio info", "Web page", "Hotspot", "Disconnect"};

    public final MainActivity activity;
    public final int kind;
    /**
     * Null for kinds 0 to 2, a Dialog for 3, an array of config and dialog for 4, an array of menu
     * index and dialog for 5.
     */
    public final Object target;

    public MainClickHandler(MainActivity activity, int kind) {
        this(activity, kind, null);
    }

    public MainClickHandler(MainActivity activity, int kind, Object target) {
        this.activity = activity;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        MainViewModel main = activity.mainViewModel();
        switch (kind) {
            case 0: {
                ListBinding dialog = (ListBinding) DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.dialog_config, null, false);
                dialog.titleText.setText("Configs");
                // create() rather than show() so the item handlers built below can hold the dialog
                // and dismiss it after a pick.
                Dialog shown = new AlertDialog.Builder(activity).setView(dialog.n).create();
                List<ConfigItem> configs = activity.configsViewModel().configs.getValue();
                // With no configs loaded yet, the dialog opens with only its title.
                if (configs != null) {
                    for (ConfigItem config : configs) {
                        ListBinding item = (ListBinding) DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.item_config, dialog.listLayout, false);
                        item.titleText.setText(config.name());
                        item.n.setOnClickListener(new MainClickHandler(activity, 4, new Object[] {config, shown}));
                        dialog.listLayout.addView(item.n);
                    }
                }
                shown.show();
                break;
            }
            case 1: {
                ListBinding dialog = (ListBinding) DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.dialog_menu, null, false);
                dialog.titleText.setText("Menu");
                Dialog shown = new AlertDialog.Builder(activity).setView(dialog.n).create();
                for (int i = 0; i < MENU.length; i++) {
                    TextView entry = new TextView(activity);
                    entry.setText(MENU[i]);
                    // The padding is in pixels, not dp.
                    entry.setPadding(0, 24, 0, 24);
                    entry.setOnClickListener(new MainClickHandler(activity, 5, new Object[] {i, shown}));
                    dialog.listLayout.addView(entry);
                }
                shown.show();
                break;
            }
            case 2:
                if (Boolean.TRUE.equals(main.isConnected().getValue())) {
                    VpnController.stop(activity);
                } else {
                    // prepare returns an intent while the user has not yet agreed to this app
                    // being the VPN; the launcher asks, and only without one does the VPN start
                    // here.
                    Intent consent = VpnService.prepare(activity);
                    if (consent != null) {
                        activity.vpnPermissionLauncher.launch(consent);
                    } else {
                        VpnController.start(activity);
                    }
                }
                break;
            case 3:
                ((Dialog) target).dismiss();
                break;
            case 4: {
                Object[] picked = (Object[]) target;
                activity.configsViewModel().select((ConfigItem) picked[0]);
                // configClicked keeps its true value, while the Event lets each observer act on
                // this pick only once.
                main.configClicked.setValue(Boolean.TRUE);
                main.configClickEvent.setValue(new Event(picked[0]));
                ((Dialog) picked[1]).dismiss();
                break;
            }
            default: {
                Object[] picked = (Object[]) target;
                ((Dialog) picked[1]).dismiss();
                switch ((Integer) picked[0]) {
                    case 0: showLog(main); break;
                    case 1: main.batteryEvent.setValue(new Event(null)); break;
                    case 2: main.apnEvent.setValue(new Event(null)); break;
                    case 3: main.roamingEvent.setValue(new Event(null)); break;
                    case 4: main.radioEvent.setValue(new Event(null)); break;
                    case 5: main.webEvent.setValue(new Event(null)); break;
                    // The hotspot proxy on its default port; its notification's action stops it.
                    case 6: activity.startService(new Intent(activity, HotSpotService.class).setAction("HOTSPOT_START_SERVICE")); break;
                    default: main.stopEvent.setValue(new Event(null)); break;
                }
                break;
            }
        }
    }

    /** The log in layout_logger, one item_logger row a line. */
    private void showLog(MainViewModel main) {
        ListBinding logger = (ListBinding) DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.layout_logger, null, false);
        logger.titleText.setText("Log");
        // Null before any log is loaded; the dialog then shows only its title.
        List<String> lines = main.getLogLines().getValue();
        if (lines != null) {
            for (String line : lines) {
                databinding.ItemLoggerBinding row = (databinding.ItemLoggerBinding) DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.item_logger, logger.listLayout, false);
                row.setLine(line);
                row.W();
                logger.listLayout.addView(row.n);
            }
        }
        // Built and shown in one step; nothing here dismisses it, so the user closes it.
        new AlertDialog.Builder(activity).setView(logger.n).show();
    }
}
