package app.ui.main;

import app.viewmodel.Event;
import app.viewmodel.MainViewModel;

import java.util.TimerTask;

/** Kind 0 refreshes the log each run; kind 1 asks for the airplane-mode voice toggle. */
public final class ViewModelTimerTask extends TimerTask {
    public final int kind;
    public final MainViewModel viewModel;

    public ViewModelTimerTask(int kind, MainViewModel viewModel) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        if (kind == 0) {
            viewModel.refreshLogs();
        } else {
            // postValue, not setValue, because a TimerTask runs on the timer's thread, not the
            // main thread.
            viewModel.assistEvent.postValue(new Event(Boolean.TRUE));
        }
    }
}
