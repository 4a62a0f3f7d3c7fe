package androidx.databinding;

/**
 * Stand-in for the class the data-binding compiler generates into an app: the mapper DataBindingUtil
 * loads by this name, here handing on to the app's own mapper (app.databinding.AppDataBinderMapper).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new app.databinding.AppDataBinderMapper());
    }
}
