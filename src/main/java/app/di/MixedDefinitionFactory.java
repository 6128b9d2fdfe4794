/*
 * Packs several two-argument behaviours into one class, selected by an index fixed at
 * construction. Indices 0 to 3 build view models and helpers from a resolution scope. Indices 4 to
 * 12 are fold steps over execution-context elements, and the rest compare items. Each fold step
 * takes an accumulator and the next element and returns the new accumulator, so it can be applied
 * element by element across a context. Each branch casts its arguments to the types its index
 * expects, and the wrong pair fails with ClassCastException.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import com.tencent.mmkv.MMKV;

import account.UserPreferences;

import appconfig.LocalAppConfigRepository;

import cdn.CdnAssetsLoader;

import config.ConfigSerializer;
import config.LocalConfigRepository;

import device.RemoteDeviceRepository;

import dispatch.TaskDispatcher;

import execution.ContextElement;
import execution.EmptyContext;
import execution.ExecutionContext;
import execution.Interceptor;
import execution.InterceptorKey;
import execution.JoinedContext;

import functions.BinaryFunction;

import jobs.TaskHandle;

import log.Localizer;

import model.PrioritizedItem;
import model.SortableItem;

import params.DefinitionParameters;

import runtime.ClassRefs;
import checks.KotlinChecks;

import scope.ResolutionScope;

import app.sync.ConnectionSession;

import text.repo.TextsRepository;

import app.viewmodel.LoginViewModel;
import app.viewmodel.MainViewModel;

// Each index is a separate two-argument function: dependency definitions, context folds and comparators.
public final class MixedDefinitionFactory implements BinaryFunction {
    /**
     * Chosen once in the constructor; values 0 to 13 select a branch and any other value falls
     * through to the default comparator.
     */
    public final int definitionIndex;

    public MixedDefinitionFactory(int i) {
        this.definitionIndex = i;
    }

    @Override // BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        switch (this.definitionIndex) {
            case 0:
                ResolutionScope viewModel = (ResolutionScope) obj;
                DefinitionParameters it = (DefinitionParameters) obj2;
                KotlinChecks.checkParameter("$this$viewModel", viewModel);
                KotlinChecks.checkParameter("it", it);
                // Every dependency is fetched by class with the two leading arguments null, and
                // the nine results feed MainViewModel in constructor order.
                Application app = (Application) viewModel.get(null, null, ClassRefs.classOf(Application.class));
                MMKV mmkv = (MMKV) viewModel.get(null, null, ClassRefs.classOf(MMKV.class));
                TextsRepository textsRepository = (TextsRepository) viewModel.get(null, null, ClassRefs.classOf(TextsRepository.class));
                LocalAppConfigRepository appConfigRepository = (LocalAppConfigRepository) viewModel.get(null, null, ClassRefs.classOf(LocalAppConfigRepository.class));
                LocalConfigRepository configRepository = (LocalConfigRepository) viewModel.get(null, null, ClassRefs.classOf(LocalConfigRepository.class));
                UserPreferences userPreferences = (UserPreferences) viewModel.get(null, null, ClassRefs.classOf(UserPreferences.class));
                RemoteDeviceRepository deviceRepository = (RemoteDeviceRepository) viewModel.get(null, null, ClassRefs.classOf(RemoteDeviceRepository.class));
                ConnectionSession connectionSession = (ConnectionSession) viewModel.get(null, null, ClassRefs.classOf(ConnectionSession.class));
                return new MainViewModel(app, mmkv, textsRepository, appConfigRepository, configRepository, userPreferences, deviceRepository, connectionSession, (Localizer) viewModel.get(null, null, ClassRefs.classOf(Localizer.class)));
            case 1:
                ResolutionScope viewModel2 = (ResolutionScope) obj;
                DefinitionParameters it2 = (DefinitionParameters) obj2;
                KotlinChecks.checkParameter("$this$viewModel", viewModel2);
                KotlinChecks.checkParameter("it", it2);
                // Needs only UserPreferences; AppModules registers this index as the
                // LoginViewModel factory.
                return new LoginViewModel((UserPreferences) viewModel2.get(null, null, ClassRefs.classOf(UserPreferences.class)));
            case 2:
                ResolutionScope single = (ResolutionScope) obj;
                DefinitionParameters it3 = (DefinitionParameters) obj2;
                KotlinChecks.checkParameter("$this$single", single);
                KotlinChecks.checkParameter("it", it3);
                // Has no dependencies, so nothing is resolved from the scope.
                return new ConfigSerializer();
            case 3:
                ResolutionScope single2 = (ResolutionScope) obj;
                DefinitionParameters it4 = (DefinitionParameters) obj2;
                KotlinChecks.checkParameter("$this$single", single2);
                KotlinChecks.checkParameter("it", it4);
                // The loader receives the Context resolved from the scope.
                return new CdnAssetsLoader((Context) single2.get(null, null, ClassRefs.classOf(Context.class)));
            case 4:
                Boolean flag = (Boolean) obj;
                // Unboxing makes a null flag throw NullPointerException; the element is ignored
                // and the flag passes through unchanged.
                flag.booleanValue();
                ContextElement element = (ContextElement) obj2;
                return flag;
            case 5:
                // Cases 5 and 6 behave the same way: each adds the element to the accumulated
                // context with plus.
                return ((ExecutionContext) obj).plus((ContextElement) obj2);
            case 6:
                return ((ExecutionContext) obj).plus((ContextElement) obj2);
            case 7:
                int count = (Integer) obj;
                ContextElement element2 = (ContextElement) obj2;
                // Counts elements: every element adds one whatever its type, so folding three
                // elements from 0 gives 3.
                return count + 1;
            case 8:
                ContextElement element3 = (ContextElement) obj2;
                // Only TaskHandle elements change the accumulator; any other element returns it
                // untouched.
                if (element3 instanceof TaskHandle) {
                    Integer counted;
                    if (obj instanceof Integer) {
                        counted = (Integer) obj;
                    } else {
                        counted = null;
                    }
                    int countValue;
                    // A non-Integer accumulator, such as a handle stored by an earlier step,
                    // counts as 1.
                    if (counted != null) {
                        countValue = counted;
                    } else {
                        countValue = 1;
                    }
                    // A zero count is replaced by the handle itself, and any other count grows by
                    // one: 0 gives the handle, 3 gives 4, and a stored handle gives 2.
                    if (countValue == 0) {
                        obj = element3;
                    } else {
                        obj = countValue + 1;
                    }
                }
                return obj;
            case 9:
                TaskHandle handle = (TaskHandle) obj;
                ContextElement element4 = (ContextElement) obj2;
                // Keeps the first TaskHandle seen: once the accumulator is non-null, later
                // elements are ignored, and elements that are not handles leave null in place.
                if (handle == null) {
                    if (element4 instanceof TaskHandle) {
                        handle = (TaskHandle) element4;
                    } else {
                        handle = null;
                    }
                }
                return handle;
            case 10:
                TaskDispatcher dispatcher = (TaskDispatcher) obj;
                ContextElement element5 = (ContextElement) obj2;
                // Returns the accumulator unchanged and ignores the element.
                return dispatcher;
            case 11:
                String acc3 = (String) obj;
                ContextElement element6 = (ContextElement) obj2;
                KotlinChecks.checkParameter("acc", acc3);
                KotlinChecks.checkParameter("element", element6);
                // Joins element texts with ", ", so folding A and then B from "" gives "A" and
                // then "A, B".
                return acc3.length() == 0 ? element6.toString() : acc3 + ", " + element6;
            case 12:
                ExecutionContext acc4 = (ExecutionContext) obj;
                ContextElement element7 = (ContextElement) obj2;
                KotlinChecks.checkParameter("acc", acc4);
                KotlinChecks.checkParameter("element", element7);
                // Removing the element's key first means a newer element with the same key
                // replaces the old one instead of appearing twice.
                ExecutionContext remaining = acc4.minusKey(element7.getKey());
                EmptyContext empty = EmptyContext.INSTANCE;
                // If nothing else is left, the element alone becomes the result.
                if (remaining == empty) {
                    return element7;
                }
                // Keep the interceptor outermost when combining
                InterceptorKey interceptorKey = InterceptorKey.INSTANCE;
                Interceptor interceptor = (Interceptor) remaining.get(interceptorKey);
                if (interceptor == null) {
                    // Without an interceptor, the element is paired in front of whatever remains.
                    return new JoinedContext(element7, remaining);
                }
                ExecutionContext rest = remaining.minusKey(interceptorKey);
                if (rest == empty) {
                    return new JoinedContext(interceptor, element7);
                }
                return new JoinedContext(interceptor, new JoinedContext(element7, rest));
            case 13:
                PrioritizedItem o12 = (PrioritizedItem) obj;
                PrioritizedItem o22 = (PrioritizedItem) obj2;
                KotlinChecks.checkParameter("o1", o12);
                KotlinChecks.checkParameter("o2", o22);
                // Returns a negative, zero or positive difference; priorities 2 and 5 give -3, so
                // o1 sorts first.
                return o12.priority - o22.priority;
            default:
                SortableItem o13 = (SortableItem) obj;
                SortableItem o23 = (SortableItem) obj2;
                // Reached for index 14 and for any other index outside 0 to 13; it orders by
                // sortKey difference in the same way.
                return o13.sortKey() - o23.sortKey();
        }
    }
}
