/*
 * Adds the app's mapper once, at construction; the merged base then answers binding lookups
 * through every mapper added.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil builds (the data-binding compiler would generate it): it hands
 * layouts to the app's AppDataBinderMapper and, through it, to its dependencies.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.binding.AppDataBinderMapper());
    }
}
