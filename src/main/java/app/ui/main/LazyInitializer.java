package app.ui.main;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.LoginViewModel;
import app.viewmodel.MainViewModel;

import com.quatanix.presentation.ui.MainActivity;

import org.koin.java.KoinJavaComponent;

import viewmodel.AppConfigViewModel;
import viewmodel.ConfigListViewModel;
import viewmodel.TextsViewModel;
import kotlin.jvm.functions.Function0;

/**
 * Builds one of MainActivity's view models on first use: kind 0 texts, 1 app config, 2 and 6 login,
 * 3 config list, 4 main, 5 app config. Each is kept by the activity's ViewModelStore and made by
 * the DI container.
 */
public final class LazyInitializer implements Function0 {
    /**
     * Indexed by kind. Kinds 1 and 5 ask for the same class, as do 2 and 6, so each pair gets the
     * same instance from the store.
     */
    private static final Class[] TYPES = {
        TextsViewModel.class, AppConfigViewModel.class, LoginViewModel.class, ConfigListViewModel.class,
        MainViewModel.class, AppConfigViewModel.class, LoginViewModel.class,
    };

    public final MainActivity activity;
    public final int kind;

    public LazyInitializer(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // The store calls this factory only when it has no instance of the class yet; the
        // container then makes it.
        ViewModelProvider.Factory fromContainer = new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return KoinJavaComponent.get(modelClass);
            }
        };
        // A kind outside 0 to 6 throws ArrayIndexOutOfBoundsException.
        return new ViewModelProvider(activity, fromContainer).get(TYPES[kind]);
    }
}
