/*
 * Registers the app's binding mapper so the merged lookup can resolve the app's layouts to binding
 * classes.
 */
package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil uses: the app's layouts and, through its dependencies,
 * those of the modules it uses.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new app.binding.AppBinderMapper());
    }
}
