package app.ui.main;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** A LiveData Observer handing each value to a function (kind 0: the web page's state). */
public final class ObserverAdapter implements Observer {
    public final Function1 function;
    public final int kind;

    public ObserverAdapter(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        // Every value, null included, is passed on unchanged; the function decides what to do with
        // it.
        function.invoke(value);
    }
}
