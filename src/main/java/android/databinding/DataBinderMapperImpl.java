package android.databinding;

/**
 * The app's merged mapper (normally generated): DataBindingUtil does
 * {@code new DataBinderMapperImpl()}; it hands on to the mappers of the app and the IM module.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.pelronor.yht.DataBinderMapperImpl());
        addMapper(new com.pelronor.uimchat.DataBinderMapperImpl());
    }
}
