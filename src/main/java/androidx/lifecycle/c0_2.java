package androidx.lifecycle;

/** MutableLiveData; e() is observe(). */
public class c0_2<T> extends MutableLiveData<T> {
    public c0_2() {
        super();
    }

    public c0_2(T value) {
        super(value);
    }

    public void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }
}
