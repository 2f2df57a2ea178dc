package androidx.databinding;

/**
 * Registers the app's mapper, as the data-binding plugin does for an app module.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.test.quotegenerator.DataBinderMapperImpl());
    }
}
