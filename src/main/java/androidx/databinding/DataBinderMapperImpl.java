package androidx.databinding;

/**
 * The mapper DataBindingUtil loads, which the data-binding processor writes in an app build: it
 * hands on to the app's own com.quatanix.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * The constructor is package-private, so only code in androidx.databinding can create this
     * mapper.
     */
    DataBinderMapperImpl() {
        addMapper(new com.quatanix.DataBinderMapperImpl());
    }
}
