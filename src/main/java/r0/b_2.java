package r0;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

/** androidx.databinding.DataBinderMapper under its short name: b is getDataBinder, a collectDependencies. */
public abstract class b_2 extends DataBinderMapper {
    public abstract List a();

    public abstract h_2 b(View view, int layoutId);

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The component is ignored, and a single view is handed to b.
        return b(view, layoutId);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several root views are not mapped here: the result is always null.
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // Tags are not mapped to layouts: the result is always 0.
        return 0;
    }

    @Override
    public final String convertBrIdToString(int id) {
        // Binding ids have no names here: the result is always null.
        return null;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The dependency mappers come from a(), which subclasses supply.
        return a();
    }
}
