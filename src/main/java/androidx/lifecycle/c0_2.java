package androidx.lifecycle;

/** MutableLiveData: d() getValue, e() observe, f() observeForever, g() postValue, i() setValue. */
public class c0_2<T> extends MutableLiveData<T> {
    public c0_2() {
        super();
    }

    public c0_2(T value) {
        super(value);
    }

    public T d() {
        return getValue();
    }

    public void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    public void f(Observer<? super T> observer) {
        observeForever(observer);
    }

    public void g(T value) {
        postValue(value);
    }

    public void i(T value) {
        setValue(value);
    }
}
