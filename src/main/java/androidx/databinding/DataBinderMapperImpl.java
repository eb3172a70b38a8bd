package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name on first use. The data binding compiler writes it
 * for every app; it joins the app's own mapper, whose collectDependencies adds the library's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dalnoza.propertybuzz.material.DataBinderMapperImpl());
  }
}
